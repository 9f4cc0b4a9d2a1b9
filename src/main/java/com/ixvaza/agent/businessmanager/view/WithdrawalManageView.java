/*
 * View callback for one WithdrawalManageListResult plus an isEnd flag.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.mine.repository.bean.response.WithdrawalManageListResult;

public interface WithdrawalManageView {

    void showWithdrawalList(WithdrawalManageListResult box, boolean isEnd);
}
