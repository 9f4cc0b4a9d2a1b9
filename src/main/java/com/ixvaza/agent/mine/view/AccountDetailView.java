/*
 * Screen contract that receives account-list data together with an isNextPage flag.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.request.AccountsListRequest;

/**
 * 账户明细UI接口定义
 */
public interface AccountDetailView {
    void showAccountList(AccountsListRequest accountsListRequest, boolean isNextPage);
}
