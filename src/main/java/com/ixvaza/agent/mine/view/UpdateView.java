/*
 * Screen contract that receives an UpdateInfoResponse to show update information.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse;

public interface UpdateView {
    void showUpdateInfo(UpdateInfoResponse updateInfoResponse);
}
