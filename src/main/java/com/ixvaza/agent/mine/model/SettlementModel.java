/*
 * Settlement-card operations, each returning an RxJava Observable: sending an SMS code, looking up
 * card BIN data by card number, binding a card, and updating a card.
 */
package com.ixvaza.agent.mine.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest;
import com.ixvaza.agent.mine.repository.bean.response.CardBinResult;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface SettlementModel {
    Observable<BaseResult> sendSmsCode(String phone, int changeType);
    Observable<CardBinResult> queryCardBin(String cardNum);
    Observable<BaseResult> bindSettlementCardInfo(String phone, String verify, String cardNumber, String cardName, String bankName, String branchName);
    /**
     * Binds from a request bean plus a list of files, whereas bindSettlementCardInfo takes the
     * fields one by one.
     */
    Observable<BaseResult> bindSettlementCard(BindSettlementaCardRequest bindSettlementaCardRequest, List<File> files);
    Observable<BaseResult> updateSettlementCard(String phone, String code, String cardNumber, String cardName);
}
