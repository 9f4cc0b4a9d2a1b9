/*
 * Declares the agent-side calls: onboarding steps, saving rate info and templates, rate ranges,
 * partner details and agent info. It also declares the warning-merchant family of statistics,
 * details, transaction lists and notices. Each call is asynchronous through an RxJava Observable,
 * so results and errors reach the caller only through that stream.
 */
package com.ixvaza.agent.businessmanager.repository;

import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoStepsBean;
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean;
import com.ixvaza.agent.businessmanager.repository.bean.QueryAgentInfoBean;
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean;
import com.ixvaza.agent.businessmanager.repository.bean.RateRangeBean;
import com.ixvaza.agent.businessmanager.repository.bean.TemplateBean;
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantDetailsBean;
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantStatisticsBean;
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean;
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningAgentRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningThirdMerchantTransactionRequest;
import com.ixvaza.agent.kernel.data.romte.BaseResult;

import rx.Observable;

/**
 * Queries take a dedicated request bean or plain ids and return a Observable of a typed bean. The save
 * and send calls return a Observable of BaseResult.
 */
public interface AgentRepository {

  Observable<AgentInfoStepsBean> queryAgentInfoSteps();

  Observable<BaseResult> saveRateInfo(RateInfoBean bean);

  Observable<BaseResult> saveTemplate(TemplateBean bean);

  /**
   * queryWarningByAgent, queryWarningTransactions and queryThirdWarningTransactions all yield
   * WarningMerchantTransactionBean. One result handler can therefore serve all three, even though
   * each takes a different request bean.
   */
  Observable<WarningMerchantTransactionBean> queryWarningByAgent(WarningAgentRequest bean);

  Observable<WarningMerchantDetailsBean> queryWarningMerchantDetails(WarningMerchantDetailsRequest bean);

  Observable<BaseResult> sendWarningNotice(WarningMerchantNoticeRequest bean);

  Observable<WarningMerchantStatisticsBean> queryWarningStatistics(WarningMerchantStatisticsRequest bean);

  Observable<WarningMerchantTransactionBean> queryWarningTransactions(
      WarningMerchantTransactionRequest bean);

  Observable<WarningMerchantTransactionBean> queryThirdWarningTransactions(
      WarningThirdMerchantTransactionRequest bean);

  /**
   * A query that yields only a bare BaseResult, unlike queryAgentInfo, so no typed detail bean
   * comes back from it.
   */
  Observable<BaseResult> queryAgentDetail(String agentNo);

  /**
   * capabilityType is a boxed Integer, so null may be passed for it.
   */
  Observable<QueryAgentInfoBean> queryAgentInfo(String agentNo, Integer capabilityType);

  Observable<RateRangeBean>  queryRateRange();

  /**
   * Keyed by a merchant number, whereas the agent queries above are keyed by an agent number.
   */
  Observable<CooperationPartnerDetailsBean> queryCooperationPartnerDetails(String merNo);
}
