/*
 * View callback for a list of CurrentAccountListResult.Data items plus an isEnd flag.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.CurrentAccountListResult;

import java.util.List;

public interface CurrentAccountView {

    void showCurrentAccounts(List<CurrentAccountListResult.Data> list,boolean isEnd);
}
