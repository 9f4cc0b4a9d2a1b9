/*
 * Declares the card-side calls as rx Observables: a lookup keyed by a card-number string, an SMS
 * send, a card bind that also uploads a list of files, and two authentication steps.
 */
package com.ixvaza.agent.mine.repository;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.request.AuthCardRequest;
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest;
import com.ixvaza.agent.mine.repository.bean.request.SendSMSRequest;
import com.ixvaza.agent.mine.repository.bean.response.CardBinResult;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * authCard and confirmAuthCard take the same AuthCardRequest type, so one bean shape carries both
 * steps of authentication; sendSms has the same signature as in AccountRepository.
 */
public interface CardRepository {
    /**
     * 绑定结算卡
     */
    Observable<BaseResult> bindSettlementCard(BindSettlementaCardRequest request_req, List<File> fileAcc);

    /**
     * 查询卡bin
     */
    Observable<CardBinResult> queryCardBin(String number);

    /**
     * 发送验证码
     */
    Observable<BaseResult> sendSms(SendSMSRequest request);

    /**
     * 卡认证
     */
    Observable<BaseResult> authCard(AuthCardRequest request);

    /**
     * 确认认证
     */
    Observable<BaseResult> confirmAuthCard(AuthCardRequest request);
}
