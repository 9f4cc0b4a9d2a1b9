/*
 * Single callback that hands a view the fetched version-update details.
 */
package com.ixvaza.agent.main.callback;

import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse;

/**
 * @desc 版本信息更新
 *
 */

public interface UpdateInfoCallback {
    void showUpdateInfo(UpdateInfoResponse updateInfoResponse);

}
