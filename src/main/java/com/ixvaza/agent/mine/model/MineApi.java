package com.ixvaza.agent.mine.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.request.AccountsListRequest;
import com.ixvaza.agent.mine.repository.bean.request.AgentNumRequest;
import com.ixvaza.agent.mine.repository.bean.request.BalanceInfoRequest;
import com.ixvaza.agent.mine.repository.bean.request.PassWordRequest;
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

public interface MineApi { //我的网络

    /**
     * 获取授权服务领取记录
     */
    Observable<AccountsListRequest> getAccountsList(int pageNum);
    /**
     * 登录
     */
    Observable<LoginResult> getLoginState();

    /**
     * 获取分润明细
     * @param type 查询类型
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
    Observable<ProfitDetailResult> getProfitDetail(int type, String startDate, String endDate);

    /**
     * 修改支付密码
     * @param request 请求参数
     */
    Observable<BaseResult> setPayPassword(PassWordRequest request);

    /**
     * 申请提现
     * @param request 请求的参数对象
     * @return 执行结果
     */
    Observable<BaseResult> applyWithdrawal(WithdrawalManageApplyForRequest request);

    /**
     * 审核提现
     * @param useWithdraw 审核请求参数
     * @return 执行结果
     */
    Observable<BaseResult> auditWithdrawal(WithdrawalManageAuditRequest useWithdraw);

    /**
     * 获取提现管理记录列表
     * @param request 请求参数
     * @return 提现管理列表数据
     */
    Observable<WithdrawalManageListResult> getWithdrawalList(WithdrawalManageListRequest request);

    /**
     * 验证短信验证码
     * @return 执行结果
     */
    Observable<BaseResult> verifySmsCode(PayPassSmsResult payPassSmsResult);

    /**
     * 修改交易密码
     * @return 执行结果
     */
    Observable<BaseResult> updatePayPass(UpdatePayPassResult result);

    /**
     * 验证支付密码
     * @param payPassResult 验证密码
     * @return 是否验证密码成功
     */
    Observable<BaseResult> validatePayPass(ValidationPayPassResult payPassResult);

    /**
     * 提交提现请求
     * @return 是否提交提现成功
     */
    Observable<BaseResult> submitWithdrawal(WithdrawalResult withdrawalResult);

    /**
     * 获取短信验证码
     * @return  执行结果
     */
    Observable<BaseResult> getSmsCode(String random);

    /**
     * 发送验证码接口
     * @param phone  电话号码
     * @param status  code的使用状态
     */
    Observable<BaseResult> sendCode(String phone,int status);

    Observable<BaseResult> checkBankInfo(String randomString,String phone,String verityCode);

    Observable<BaseResult> saveProfile(String pass1,String pass2,String firstPhone,int status);
    /**
     * 获取银行卡数据
     * @return 银行卡集合
     */
    Observable<CardListResult> getCardList();

    /**
     * 验证密码
     */
    Observable<BaseResult> checkPayPass(PassWordRequest passWordRequest);

    /**
     * 解除绑定
     * @param id 银行卡id
     * @return 执行结果
     */
    Observable<BaseResult> unbindCard(String id);

    /**
     * 银行卡管理接口
     * @param randomString   随机数
     * @param cardNo      卡号
     * @param owner       拥有者
     *
     * @return 执行结果
     */
    Observable<BaseResult> bindCard(String randomString, String cardNo, String owner);

    /**
     * 获取提现余额信息
     * @return 提现余额信息
     */
    Observable<BalanceInfoRequest> getBalanceInfo();

    /**
     * 重置支付密码数据
     */
    Observable<BaseResult> resetPayPass(PassWordRequest passWordRequest);

    /**
     *  修改银行卡数据
     * @param oldId 原卡id
     * @param newAccount  新卡卡号
     * @param newUsername  新卡姓名
     */
    Observable<BaseResult> changeBankCard(String oldId, String newAccount, String newUsername);

    /**
     * 获取冻结状态
     */
    Observable<UpdateFreezeStateResult> getFreezeState();

    /**
     * 获取商户信息
     */
    Observable<BaseResult> getAgentInfo();


    /**
     * 获取提现协议所需的协议地址
     * @param agentNumRequest 商户编号
     */
    Observable<WithdrawalAgreementUrlResult> getWithdrawalAgreement(AgentNumRequest agentNumRequest);
}
