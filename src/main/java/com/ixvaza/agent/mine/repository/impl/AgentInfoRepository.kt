/*
 * Implements AccountRepository by turning each account, card, pay-password, withdrawal, profit,
 * feedback, registration and SMS operation into one POST through ApiClient to a fixed relative
 * path. The class has no fields, so calls share no state here and may come in any order. Methods
 * without parameters use the post overload that sends no body. Most others forward the caller's
 * object unchanged as the body, while unbindCard, setDefaultCard and fetchAccountsList first build
 * a small body bean themselves. In every call the class passed last gives the type the returned
 * Observable emits.
 */
package com.ixvaza.agent.mine.repository.impl

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.mine.repository.AccountRepository
import com.ixvaza.agent.mine.repository.bean.AccountsListResult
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
import com.ixvaza.agent.mine.repository.bean.response.CardIDBean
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
import rx.Observable

class AgentInfoRepository : AccountRepository {

    /**
     * Sends no body at all, so nothing passed by the caller reaches this endpoint.
     */
    override fun logout(): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/signTheAgreement.do", BaseResult::class.java)
    }

    /**
     * Takes the same PassWordRequest type as resetPayPassword and setPayPassword; only the path
     * differs, so each endpoint reads whichever fields it needs from the same bean.
     */
    override fun verifyPayPassword(request: PassWordRequest): Observable<BaseResult> {
        return ApiClient.post("/agentInfo/forgetPwdTwo.do",request,BaseResult::class.java)
    }

    override fun queryFreezeState(): Observable<UpdateFreezeStateResult> {
        return ApiClient.post("/cashWithdrawal/getCashFrozenStatus.do", UpdateFreezeStateResult::class.java)
    }

    /**
     * Wraps the id in a new CardIDBean with no other field set. A null cardId is not rejected
     * here; it is sent as a null id.
     */
    override fun unbindCard(cardId: String?): Observable<BaseResult> {
        val cardIDBean = CardIDBean()
        cardIDBean.id = cardId
        return ApiClient.post("/cardBag/updateAccounts.do", cardIDBean, BaseResult::class.java)
    }

    /**
     * The emitted model is BalanceInfoRequest, a type from the request package, so that type must
     * match this endpoint's response shape.
     */
    override fun queryBalanceInfo(): Observable<BalanceInfoRequest> {
        return ApiClient.post("/cashWithdrawal/getSettlementCard.do", BalanceInfoRequest::class.java)
    }

    /**
     * The ValidationPayPassResult bean is sent as the request body, not received, despite its
     * name.
     */
    override fun validatePayPass(result: ValidationPayPassResult): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/checkOldPass.do", result, BaseResult::class.java)
    }

    /**
     * Like validatePayPass, the UpdatePayPassResult argument is the outgoing body.
     */
    override fun updatePayPass(result: UpdatePayPassResult): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/updatePass.do", result, BaseResult::class.java)
    }

    /**
     * Builds the same single-id CardIDBean body as unbindCard but posts it to the card-bag
     * deleteCard path.
     */
    override fun setDefaultCard(cardId:String?): Observable<BaseResult>{
        val cardIDBean = CardIDBean()
        cardIDBean.id = cardId
        return ApiClient.post("/cardBag/deleteCard.do",cardIDBean, BaseResult::class.java)
    }

    override fun queryCardList(): Observable<CardListResult> {
        return ApiClient.post("/cardBag/getCardList.do", CardListResult::class.java)
    }

    override fun fetchLoginInfo(): Observable<LoginResult> {
        return ApiClient.post("/agentInfo/getMyInfo.do", LoginResult::class.java)
    }

    /**
     * Copies pagNo into a fresh AccountsListResult used as the body, and the response is read as
     * AccountsListRequest. Nothing checks the range, so a page number of 0 or -1 goes to the
     * server unchanged.
     */
    override fun fetchAccountsList(pagNo:Int): Observable<AccountsListRequest> {
        val accountsListResult=AccountsListResult()
        accountsListResult.pageNo=pagNo
        return ApiClient.post("/cashWithdrawal/getAccountsDetailed.do",accountsListResult, AccountsListRequest::class.java)

    }

    override fun queryAgentAgreementUrl(request: AgentNumRequest):Observable<WithdrawalAgreementUrlResult>{
        return ApiClient.post("/cashWithdrawal/getWithdrawalAgreementUrl.do",request, WithdrawalAgreementUrlResult::class.java)
    }

    /**
     * The PayPassSmsResult argument is the outgoing body, sent to the checkCardNum path.
     */
    override fun sendPayPassSms(result: PayPassSmsResult): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/checkCardNum.do", result, BaseResult::class.java)
    }

    override fun resetPayPassword(request: PassWordRequest): Observable<BaseResult> {
        return ApiClient.post("/agentInfo/forgetPwdOne.do",request,BaseResult::class.java)
    }

    /**
     * Returns a ProfitDetailResult, the only typed result besides the list queries; paging or
     * filtering comes entirely from the caller's ProfitDetailRequest.
     */
    override fun queryProfitDetail(request: ProfitDetailRequest): Observable<ProfitDetailResult> {
        return ApiClient.post("/auditdata/getDetailedList.do", request, ProfitDetailResult::class.java)
    }

    override fun setPayPassword(request: PassWordRequest): Observable<BaseResult> {
        return ApiClient.post("/agentInfo/changePass.do", request, BaseResult::class.java)
    }

    /**
     * Sends only the JSON-style request bean. CardBagRepository.bindSettlementCard uses a
     * different path and also uploads files.
     */
    override fun bindSettlementCard(request: BindSettlementaCardRequestNew):Observable<BaseResult>{
        return ApiClient.post("/cardBag/addAccounts.do",request,BaseResult::class.java)

    }

    override fun submitFeedback(request: FeedBacksRequest): Observable<BaseResult> {
        return ApiClient.post("/feedBack/addFeedBack.do", request, BaseResult::class.java)
    }

    override fun bindBusiness(request: BindBusinessRequest): Observable<BaseResult> {
        return ApiClient.post("/merchantInfo/getMerBinDing.do", request, BaseResult::class.java)
    }

    /**
     * The WithdrawalResult argument is the outgoing body here.
     */
    override fun submitWithdrawal(result: WithdrawalResult): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/uplayCashWithdrawal.do",
                result, BaseResult::class.java)
    }

    override fun queryWithdrawalList(request: WithdrawalManageListRequest): Observable<WithdrawalManageListResult> {
        return ApiClient.post("/cashWithdrawal/getAgentThawApply.do", request, WithdrawalManageListResult::class.java)
    }


    override fun register(request: RegisterRequest): Observable<BaseResult> {
        return ApiClient.post("/userLogin/addUser.do", request, BaseResult::class.java)
    }

    /**
     * applyWithdrawal and auditWithdrawal both target the cashWithdrawal module;
     * queryWithdrawalList reads the application list that these two calls act on.
     */
    override fun applyWithdrawal(request: WithdrawalManageApplyForRequest): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/cashWithdrawalApplication.do", request, BaseResult::class.java)
    }

    override fun auditWithdrawal(request: WithdrawalManageAuditRequest): Observable<BaseResult> {
        return ApiClient.post("/cashWithdrawal/examineThawApply.do", request, BaseResult::class.java)
    }

    /**
     * Same path and body as CardBagRepository.sendSms, so both repositories trigger the same SMS
     * endpoint.
     */
    override fun sendSms(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return ApiClient.post("/smsCode/getForGetSmsCode.do", sendSMSRequest, BaseResult::class.java)
    }

}
