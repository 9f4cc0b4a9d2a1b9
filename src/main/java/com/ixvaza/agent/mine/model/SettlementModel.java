package com.ixvaza.agent.mine.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest;
import com.ixvaza.agent.mine.repository.bean.response.CardBinResult;

import java.io.File;
import java.util.List;

import rx.c_2;

public interface SettlementModel {
    c_2<BaseResult> sendSmsCode(String phone, int changeType);
    c_2<CardBinResult> queryCardBin(String cardNum);
    c_2<BaseResult> bindSettlementCardInfo(String phone, String verify, String cardNumber, String cardName, String bankName, String branchName);
    c_2<BaseResult> bindSettlementCard(BindSettlementaCardRequest bindSettlementaCardRequest, List<File> files);
    c_2<BaseResult> updateSettlementCard(String phone, String code, String cardNumber, String cardName);
}
