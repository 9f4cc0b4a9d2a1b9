/*
 * Callback taking the RealAuthenticationBean result type of addAgent, plus a nullable status
 * string and a canRedirectToListPage flag.
 */
package com.ixvaza.agent.agentmanager.view;

import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean;

import org.jetbrains.annotations.Nullable;

public interface RealAuthListener {
    void onRealAuthentication(RealAuthenticationBean data);

    void onStatusChanged(@Nullable String status, boolean canRedirectToListPage);
}
