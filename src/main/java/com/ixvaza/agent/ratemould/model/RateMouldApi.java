/*
 * Declares the rate-template operations as RxJava 1 Observables that take loose arguments, where
 * RateMouldRepository wraps most of them in request beans. The two writes, setRateMould and
 * removeRateMould, emit a BaseResult. The four queries emit typed result beans that hold either a
 * getDataList or detail fields.
 */
package com.ixvaza.agent.ratemould.model;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.ratemould.repository.bean.request.MyRateInfoRequest;
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest;
import com.ixvaza.agent.ratemould.repository.bean.response.FeeRateInfoResult;
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult;
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoResult;
import com.ixvaza.agent.ratemould.repository.bean.response.RateInfoResult;

import rx.Observable;

public interface RateMouldApi {

    /**
     * st is a bare int passed beside the three strings; SetRateMouldRequest bundles those same
     * three strings, arMark, fjArMark and merType.
     */
    public Observable<BaseResult> setRateMould(int st, String arMark, String fjArMark, String merType);

    public Observable<MyRateInfoResult> queryMyRateInfo(MyRateInfoRequest myRateInfoRequest);

    public Observable<MyRateInfoDetailsResult> queryRateMouldDetails(RateMouldDetailsRequest rateMouldDetailsRequest);

    public Observable<FeeRateInfoResult> queryFeeRateInfo(String addId, int roId);

    public Observable<RateInfoResult> queryRateInfo(String modelType, String key, int start);

    /**
     * rateIds is a single String, so any set of ids reaches this method as one value built by the
     * caller.
     */
    public Observable<BaseResult> removeRateMould(String addId, String rateIds, String merType);

}
