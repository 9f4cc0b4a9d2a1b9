/*
 * Implements CardRepository by posting card-related requests through ApiClient: SMS codes, card
 * BIN lookup, two card-adding steps and a settlement-card binding that uploads files. Each method
 * returns ApiClient's Observable directly, and the class keeps no state.
 */
package com.ixvaza.agent.mine.repository.impl

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.mine.repository.CardRepository
import com.ixvaza.agent.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.agent.mine.repository.bean.request.CardBinRequest
import com.ixvaza.agent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.agent.mine.repository.bean.response.CardBinResult
import java.io.File
import rx.Observable

class CardBagRepository : CardRepository {

    override fun sendSms(sendSMSRequest: SendSMSRequest): Observable<BaseResult> {
        return ApiClient.post("/smsCode/getForGetSmsCode.do", sendSMSRequest, BaseResult::class.java)
    }

    /**
     * Posts the same AuthCardRequest type as authCard but to the addCard path instead of
     * addCardBag.
     */
    override fun confirmAuthCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return ApiClient.post("/cardBag/addCard.do", authCard, BaseResult::class.java)
    }

    /**
     * Wraps the raw screenNum string in a CardBinRequest without trimming or checking it.
     */
    override fun queryCardBin(screenNum: String): Observable<CardBinResult> {
        val cardBinRequest = CardBinRequest(screenNum)
        return ApiClient.post("/cardBag/getCardBinInfo.do", cardBinRequest, CardBinResult::class.java)
    }

    override fun authCard(authCard: AuthCardRequest): Observable<BaseResult> {
        return ApiClient.post("/cardBag/addCardBag.do", authCard, BaseResult::class.java)
    }

    /**
     * Uses the post overload that also takes files. An empty list still goes through this overload
     * rather than the body-only one.
     */
    override fun bindSettlementCard(request: BindSettlementaCardRequest,files: List<File>): Observable<BaseResult> {
        return ApiClient.post("/agentInfo/bindAccounts.do",request,files,BaseResult::class.java)
    }
}
