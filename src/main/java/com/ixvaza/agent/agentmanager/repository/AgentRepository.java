/*
 * Declares the same six agent operations as AgentModel, but here the list, bind and detail calls
 * take request beans instead of loose values. addAgent and checkAgent keep the same parameters as
 * in AgentModel. Each call returns an rx.Observable of its response type.
 */
package com.ixvaza.agent.agentmanager.repository;

import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest;
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentDetailedRequest;
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentListRequest;
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentManagerRequest;
import com.ixvaza.agent.agentmanager.repository.bean.request.BindAgentRequest;
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentListResult;
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentManagerResult;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;
import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean;
import com.ixvaza.agent.mine.repository.bean.ValidationBean;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface AgentRepository {
    Observable<AgentListResult> queryAgentList(AgentListRequest request);

    Observable<AgentManagerResult> queryAgentManagerList(AgentManagerRequest request);

    /**
     * BindAgentRequest holds adminName, adminRealname and adminPass, while AgentModel.bindAgent
     * receives adminNum, adminPhone and mac, so the names do not line up one to one.
     */
    Observable<BaseResult> bindAgent(BindAgentRequest request);

    Observable<RealAuthenticationBean> addAgent(AddAgentRequest request, List<File> list);

    Observable<ValidationBean> checkAgent(String agentNum);

    Observable<CommonDetailedResult> queryAgentDetail(AgentDetailedRequest request);
}
