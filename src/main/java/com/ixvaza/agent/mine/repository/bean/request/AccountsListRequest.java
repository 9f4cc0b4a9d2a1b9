/*
 * Wraps a list of AccountsListBean rows; the setter keeps the caller's list reference, so later
 * edits to that list show through getGetDataList.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.util.List;

/**
 *    ==========================================
 *    desc  :   对账明细请求
 *    ==========================================
 */
public final class AccountsListRequest {
  private List<AccountsListBean> getDataList;

  public final List<AccountsListBean> getGetDataList() {
    return this.getDataList;
  }

  public final void setGetDataList(final List<AccountsListBean> getDataList) {
    this.getDataList = getDataList;
  }
}
