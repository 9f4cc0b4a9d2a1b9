/*
 * Declares the agent operations callers use, each returning an rx.Observable of one result type.
 * Parameters are plain values, not request beans: queryAgentList, queryAgentManagerList and
 * queryAgentDetail take exactly the values that the AgentListRequest, AgentManagerRequest and
 * AgentDetailedRequest constructors take.
 */
package com.ixvaza.agent.agentmanager.model;

import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest;
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentListResult;
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentManagerResult;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;
import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean;
import com.ixvaza.agent.mine.repository.bean.ValidationBean;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface AgentModel {
    Observable<AgentListResult> queryAgentList(int pageNo, String agentName);

    Observable<AgentManagerResult> queryAgentManagerList(int pageNo, String startDate, String endDate);

    /**
     * Takes the request bean together with a separate list of files; its result type is the one
     * RealAuthListener.onRealAuthentication receives.
     */
    Observable<RealAuthenticationBean> addAgent(AddAgentRequest addAgentRequest, List<File> list);

    Observable<ValidationBean> checkAgent(String agentNum);

    Observable<BaseResult> bindAgent(String adminNum, String adminPhone, String mac);

    Observable<CommonDetailedResult> queryAgentDetail(String agentNum);
}
