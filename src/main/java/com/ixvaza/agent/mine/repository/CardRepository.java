package com.ixvaza.agent.mine.repository;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.request.AuthCardRequest;
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest;
import com.ixvaza.agent.mine.repository.bean.request.SendSMSRequest;
import com.ixvaza.agent.mine.repository.bean.response.CardBinResult;

import java.io.File;
import java.util.List;

import rx.c_2;

/**
 * bindSettlementCard here also takes a list of files with the request, unlike
 * AccountRepository.bindSettlementCard, which takes a single request object.
 */
public interface CardRepository {
    /**
     * 绑定结算卡
     */
    c_2<BaseResult> bindSettlementCard(BindSettlementaCardRequest request_req, List<File> fileAcc);

    /**
     * 查询卡bin
     */
    c_2<CardBinResult> queryCardBin(String number);

    /**
     * 发送验证码
     */
    c_2<BaseResult> sendSms(SendSMSRequest request);

    /**
     * 卡认证
     */
    c_2<BaseResult> authCard(AuthCardRequest request);

    /**
     * 确认认证
     */
    c_2<BaseResult> confirmAuthCard(AuthCardRequest request);
}
