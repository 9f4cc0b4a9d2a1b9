/*
 * A view model implementing MineApi for the account screens: login state, balances, profit, pay
 * passwords, withdrawals, cards, registration and feedback. Each method makes exactly one call on
 * an AgentInfoRepository that the instance creates itself. It either passes its argument straight
 * through or first builds a request object from primitive parameters. The repository's Observable
 * is returned untouched. Several method names differ from the repository call they make
 * (getAgentInfo calls logout, for example), so the call is what defines each method's effect.
 */
package com.ixvaza.agent.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.mine.model.MineApi
import com.ixvaza.agent.mine.repository.AccountRepository
import com.ixvaza.agent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.agent.mine.repository.bean.request.AgentNumRequest
import com.ixvaza.agent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.agent.mine.repository.bean.request.BindBusinessRequest
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequestNew
import com.ixvaza.agent.mine.repository.bean.request.FeedBacksRequest
import com.ixvaza.agent.mine.repository.bean.request.PassWordRequest
import com.ixvaza.agent.mine.repository.bean.request.ProfitDetailRequest
import com.ixvaza.agent.mine.repository.bean.request.RegisterRequest
import com.ixvaza.agent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.agent.mine.repository.bean.response.CardListResult
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import com.ixvaza.agent.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.agent.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.agent.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.agent.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.agent.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalAgreementUrlResult
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalResult
import com.ixvaza.agent.mine.repository.impl.AgentInfoRepository

import rx.Observable

class UserIModelImpl(application: Application) : AndroidViewModel(application), MineApi {
    private val repository: AccountRepository = AgentInfoRepository()


    override fun getLoginState(): Observable<LoginResult> {
        return repository.fetchLoginInfo()
    }
    /**
     * accountType is passed through unchecked, and the result is typed as AccountsListRequest.
     */
    override fun getAccountsList(accountType: Int): Observable<AccountsListRequest> {
        return repository.fetchAccountsList(accountType)
    }


    /**
     * Null startTime or endTime goes into the request unchanged, because no defaulting or range
     * check happens here.
     */
    override fun getProfitDetail(accountType: Int, startTime: String?, endTime: String?): Observable<ProfitDetailResult> {
        return repository.queryProfitDetail(ProfitDetailRequest(accountType, startTime, endTime))
    }
    override fun getWithdrawalAgreement(request: AgentNumRequest): Observable<WithdrawalAgreementUrlResult> {
        return repository.queryAgentAgreementUrl(request)
    }

    /**
     * setPayPassword, checkPayPass and resetPayPass all take a PassWordRequest, but they reach
     * three different repository calls: set, reset and verify.
     */
    override fun setPayPassword(request: PassWordRequest): Observable<BaseResult> {
        return repository.setPayPassword(request)
    }

    override fun applyWithdrawal(request: WithdrawalManageApplyForRequest): Observable<BaseResult> {
        return repository.applyWithdrawal(request)
    }
    override fun auditWithdrawal(request: WithdrawalManageAuditRequest): Observable<BaseResult> {
        return repository.auditWithdrawal(request)
    }
    override fun getWithdrawalList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult> {
        return repository.queryWithdrawalList(request)
    }

    /** 支付密码短信 */
    override fun verifySmsCode(result: PayPassSmsResult): Observable<BaseResult> {
        return repository.sendPayPassSms(result)
    }

    /** 修改支付密码 **/
    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return repository.updatePayPass(result)
    }

    /** 验证交易密码*/
    override fun validatePayPass(result: ValidationPayPassResult): Observable<BaseResult> {
        return repository.validatePayPass(result)
    }

    /** 提现*/
    override fun submitWithdrawal(result: WithdrawalResult): Observable<BaseResult> {
        return repository.submitWithdrawal(result)
    }

    /**
     * The nullable cardId is forwarded to setDefaultCard without a null check.
     */
    override fun getSmsCode(cardId:String?): Observable<BaseResult> {
        return repository.setDefaultCard(cardId)
    }

    override fun sendCode(phone: String, type: Int): Observable<BaseResult> {
        // apply fills the new SendSMSRequest before sendSms receives it, the same as sendSmsCode
        // in AuthIModelImpl.
        return repository.sendSms(SendSMSRequest().apply {
            this.phone = phone
            this.type = type
        })
    }

    override fun checkBankInfo(phone: String, pwd: String, code: String): Observable<BaseResult> {
        // The phone, pwd and code form a RegisterRequest sent to register.
        return repository.register(RegisterRequest().apply {
            this.phone = phone
            this.pwd = pwd
            this.code = code
        })
    }

    override fun saveProfile(name: String, idcard: String, num: String, type: Int): Observable<BaseResult> {
        // The arguments are positional, so their order must match the BindBusinessRequest
        // constructor.
        return repository.bindBusiness(BindBusinessRequest(name,idcard,num,type))
    }


    override fun getCardList(): Observable<CardListResult> {
        return repository.queryCardList()
    }

    override fun checkPayPass(request: PassWordRequest): Observable<BaseResult> {
        return repository.resetPayPassword(request)
    }

    /**
     * The nullable cardId goes to unbindCard unchanged.
     */
    override fun unbindCard(cardId: String?): Observable<BaseResult> {
        return repository.unbindCard(cardId)
    }

    override fun bindCard(content: String, extra: String?, phone: String): Observable<BaseResult> {
        // The content, extra and phone become a FeedBacksRequest for submitFeedback, and extra may
        // be null.
        return repository.submitFeedback(FeedBacksRequest(content,extra,phone))
    }


    override fun getBalanceInfo(): Observable<BalanceInfoRequest> {
        return repository.queryBalanceInfo()
    }


    /**
     * This calls verifyPayPassword, not a reset.
     */
    override fun resetPayPass(request: PassWordRequest): Observable<BaseResult> {
        return repository.verifyPayPassword(request)
    }

    override fun changeBankCard(screenNum: String, bankHeadname: String, bankName: String): Observable<BaseResult> {
        // This builds BindSettlementaCardRequestNew from three strings, with no files, unlike the
        // file-carrying bindSettlementCard in AuthIModelImpl.
        return repository.bindSettlementCard(BindSettlementaCardRequestNew(screenNum,bankHeadname,bankName))
    }

    override fun getFreezeState(): Observable<UpdateFreezeStateResult> {
        return repository.queryFreezeState()
    }





    /**
     * This calls the repository's logout and returns its BaseResult.
     */
    override fun getAgentInfo(): Observable<BaseResult> {
        return repository.logout()
    }


}
