/*
 * View callback delivering a canUse flag, an int status and an AddInfoStatus bean together.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.AddInfoStatus;

public interface AddInfoStatusView {

    void setAddInfoStatus(boolean canUse,int status,AddInfoStatus addInfoStatus);

}
