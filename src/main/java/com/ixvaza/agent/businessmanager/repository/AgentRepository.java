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

import rx.c_2;

/**
 * Queries take a dedicated request bean or plain ids and return a c_2 of a typed bean. The save
 * and send calls return a c_2 of BaseResult.
 */
public interface AgentRepository {

  c_2<AgentInfoStepsBean> queryAgentInfoSteps();

  c_2<BaseResult> saveRateInfo(RateInfoBean bean);

  c_2<BaseResult> saveTemplate(TemplateBean bean);

  /**
   * This call, queryWarningTransactions and queryThirdWarningTransactions all yield
   * WarningMerchantTransactionBean, so one response handler can serve all three.
   */
  c_2<WarningMerchantTransactionBean> queryWarningByAgent(WarningAgentRequest bean);

  c_2<WarningMerchantDetailsBean> queryWarningMerchantDetails(WarningMerchantDetailsRequest bean);

  c_2<BaseResult> sendWarningNotice(WarningMerchantNoticeRequest bean);

  c_2<WarningMerchantStatisticsBean> queryWarningStatistics(WarningMerchantStatisticsRequest bean);

  c_2<WarningMerchantTransactionBean> queryWarningTransactions(
      WarningMerchantTransactionRequest bean);

  c_2<WarningMerchantTransactionBean> queryThirdWarningTransactions(
      WarningThirdMerchantTransactionRequest bean);

  /**
   * Yields only BaseResult, unlike queryAgentInfo, which yields a typed QueryAgentInfoBean.
   */
  c_2<BaseResult> queryAgentDetail(String agentNo);

  /**
   * capabilityType is boxed, so null can be passed.
   */
  c_2<QueryAgentInfoBean> queryAgentInfo(String agentNo, Integer capabilityType);

  c_2<RateRangeBean>  queryRateRange();

  c_2<CooperationPartnerDetailsBean> queryCooperationPartnerDetails(String merNo);
}
