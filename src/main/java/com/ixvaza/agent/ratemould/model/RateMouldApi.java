package com.ixvaza.agent.ratemould.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.ratemould.repository.bean.request.MyRateInfoRequest;
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest;
import com.ixvaza.agent.ratemould.repository.bean.response.FeeRateInfoResult;
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult;
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoResult;
import com.ixvaza.agent.ratemould.repository.bean.response.RateInfoResult;

import rx.c_2;

public interface RateMouldApi {

    /**
     * Takes the mark fields as separate arguments, while the repository bundles them into
     * SetRateMouldRequest.
     */
    public c_2<BaseResult> setRateMould(int st, String arMark, String fjArMark, String merType);

    public c_2<MyRateInfoResult> queryMyRateInfo(MyRateInfoRequest myRateInfoRequest);

    public c_2<MyRateInfoDetailsResult> queryRateMouldDetails(RateMouldDetailsRequest rateMouldDetailsRequest);

    /**
     * These queries take raw parameters where the repository takes request objects.
     */
    public c_2<FeeRateInfoResult> queryFeeRateInfo(String addId, int roId);

    public c_2<RateInfoResult> queryRateInfo(String modelType, String key, int start);

    /**
     * rateIds is a single String, so several ids must already be joined into it.
     */
    public c_2<BaseResult> removeRateMould(String addId, String rateIds, String merType);

}
