/*
 * A view model that serves settlement-card binding, card BIN lookup, SMS codes and card
 * authentication. It turns plain arguments into request objects and hands each one to a
 * CardBagRepository that it creates itself. Every method returns the repository's Observable as
 * is, so subscribing, threading and error handling are left to the caller.
 */
package com.ixvaza.agent.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.text.TextUtils

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.mine.model.SettlementModel
import com.ixvaza.agent.mine.repository.CardRepository
import com.ixvaza.agent.mine.repository.bean.request.AuthCardRequest
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.agent.mine.repository.bean.request.SendSMSRequest
import com.ixvaza.agent.mine.repository.bean.response.CardBinResult
import com.ixvaza.agent.mine.repository.impl.CardBagRepository

import java.io.File

import rx.Observable

class AuthIModelImpl(application: Application) : AndroidViewModel(application), SettlementModel {
    /**
     * The repository is built with the view model rather than passed in, so each instance talks to
     * its own CardBagRepository.
     */
    private val repository:CardRepository = CardBagRepository()

    override fun bindSettlementCard(request: BindSettlementaCardRequest, files: MutableList<File>): Observable<BaseResult> {
      return repository.bindSettlementCard(request,files)
    }

    override fun queryCardBin(screenNum: String): Observable<CardBinResult> {
        return repository.queryCardBin(screenNum)
    }


    override fun sendSmsCode(phone: String, type: Int): Observable<BaseResult> {
        return repository.sendSms(SendSMSRequest().also {
            it.phone = phone
            it.type = type
        })
    }

    /**
     * It sends the same four fields as bindSettlementCardInfo, but with no bank code, and it goes
     * to confirmAuthCard instead of authCard.
     */
    override fun updateSettlementCard(name: String, idcard: String, cardNum: String, phone: String): Observable<BaseResult> {
        return repository.confirmAuthCard(AuthCardRequest(name,idcard,cardNum,phone))
    }

    override fun bindSettlementCardInfo(name: String, idcard: String, cardNum: String, phone: String, bankCode: String?,merno:String?): Observable<BaseResult> {
        return repository.authCard(AuthCardRequest(name,idcard,cardNum,phone,bankCode).also {
            // entry type 1 without bank code, 2 with one
            if (TextUtils.isEmpty(bankCode)){
                it.entryType = "1"
            } else {
                it.entryType = "2"
            }
            // merno is copied as given, null included.
            it.merno = merno
        })
    }

}
