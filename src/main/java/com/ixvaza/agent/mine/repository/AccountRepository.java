/*
 * Declares the account-side operations of the agent module as one interface in which every method
 * returns an rx Observable, so each result reaches the caller through subscription rather than as
 * a plain return value. Most calls that change something (register, logout, card binding, password
 * and withdrawal steps) report back through the shared BaseResult type, while queries emit their
 * own result types. setPayPassword, resetPayPassword and verifyPayPassword all take the same
 * PassWordRequest, so one bean shape must serve all three. The interface fixes no shared state or
 * call order; any sequencing belongs to implementations and callers.
 */
package com.ixvaza.agent.mine.repository;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.request.AccountsListRequest;
import com.ixvaza.agent.mine.repository.bean.request.AgentNumRequest;
import com.ixvaza.agent.mine.repository.bean.request.BalanceInfoRequest;
import com.ixvaza.agent.mine.repository.bean.request.BindBusinessRequest;
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequestNew;
import com.ixvaza.agent.mine.repository.bean.request.FeedBacksRequest;
import com.ixvaza.agent.mine.repository.bean.request.PassWordRequest;
import com.ixvaza.agent.mine.repository.bean.request.ProfitDetailRequest;
import com.ixvaza.agent.mine.repository.bean.request.RegisterRequest;
import com.ixvaza.agent.mine.repository.bean.request.SendSMSRequest;
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageApplyForRequest;
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageAuditRequest;
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageListRequest;
import com.ixvaza.agent.mine.repository.bean.response.CardListResult;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;
import com.ixvaza.agent.mine.repository.bean.response.PayPassSmsResult;
import com.ixvaza.agent.mine.repository.bean.response.ProfitDetailResult;
import com.ixvaza.agent.mine.repository.bean.response.UpdateFreezeStateResult;
import com.ixvaza.agent.mine.repository.bean.response.UpdatePayPassResult;
import com.ixvaza.agent.mine.repository.bean.response.ValidationPayPassResult;
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalAgreementUrlResult;
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalManageListResult;
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalResult;

import rx.Observable;

/**
 * Parameter and result types do not all follow the package split: sendPayPassSms, updatePayPass,
 * validatePayPass and submitWithdrawal take beans from the response package as input, and
 * fetchAccountsList and queryBalanceInfo emit types from the request package. unbindCard and
 * setDefaultCard name a card by a plain String id, and fetchAccountsList pages by an int pageNo.
 * fetchLoginInfo, logout, queryCardList, queryBalanceInfo and queryFreezeState take no argument.
 * bindSettlementCard here takes BindSettlementaCardRequestNew and no files, unlike the
 * CardRepository method of the same name.
 */
public interface AccountRepository {

    /**
     * 获取登录信息
     */
    Observable<LoginResult> fetchLoginInfo();

    /**
     * 切换账户列表接口
     */
    Observable<AccountsListRequest> fetchAccountsList(int pageNo);

    /**
     * 注销接口
     */
    Observable<BaseResult> logout();

    /**
     * 注册接口
     */
    Observable<BaseResult> register(RegisterRequest request);

    /**
     * 绑定业务
     */
    Observable<BaseResult> bindBusiness(BindBusinessRequest request);

    /**
     * 查询协议地址
     */
    Observable<WithdrawalAgreementUrlResult> queryAgentAgreementUrl(AgentNumRequest request);

    /**
     * 绑定结算卡
     */
    Observable<BaseResult> bindSettlementCard(BindSettlementaCardRequestNew request);

    /**
     * 提交反馈
     */
    Observable<BaseResult> submitFeedback(FeedBacksRequest request);

    /**
     * 设置支付密码
     */
    Observable<BaseResult> setPayPassword(PassWordRequest request);

    /**
     * 查询利润明细
     */
    Observable<ProfitDetailResult> queryProfitDetail(ProfitDetailRequest request);

    /**
     * 发送验证码
     */
    Observable<BaseResult> sendSms(SendSMSRequest request);

    /**
     * 申请提现
     */
    Observable<BaseResult> applyWithdrawal(WithdrawalManageApplyForRequest request);

    /**
     * 审核提现申请
     */
    Observable<BaseResult> auditWithdrawal(WithdrawalManageAuditRequest request);

    /**
     * 查询提现申请列表
     */
    Observable<WithdrawalManageListResult> queryWithdrawalList(WithdrawalManageListRequest request);

    /**
     * 发送支付密码短信
     */
    Observable<BaseResult> sendPayPassSms(PayPassSmsResult result);

    /**
     * 更新支付密码
     */
    Observable<BaseResult> updatePayPass(UpdatePayPassResult result);

    /**
     * 验证支付密码
     */
    Observable<BaseResult> validatePayPass(ValidationPayPassResult result);

    /**
     * 发起提现
     */
    Observable<BaseResult> submitWithdrawal(WithdrawalResult result);

    /**
     * 解绑结算卡
     */
    Observable<BaseResult> unbindCard(String id);

    /**
     * 结算卡列表查询
     */
    Observable<CardListResult> queryCardList();

    /**
     * 重置支付密码
     */
    Observable<BaseResult> resetPayPassword(PassWordRequest request);

    /**
     * 设置默认结算卡
     */
    Observable<BaseResult> setDefaultCard(String id);

    /**
     * 查询余额信息
     */
    Observable<BalanceInfoRequest> queryBalanceInfo();

    /**
     * 校验支付密码
     */
    Observable<BaseResult> verifyPayPassword(PassWordRequest request);

    /**
     * 查询冻结状态
     */
    Observable<UpdateFreezeStateResult> queryFreezeState();

}
