/*
 * Declares the repository layer for rate templates, where each call takes a request bean and
 * returns an RxJava 1 Observable. setRateMould keeps its int st outside the bean. queryRateMould
 * and queryFeeRateInfo share RateMouldRequest, whose modelname, optional modeltype and pageNo
 * serve both queries. addRateMould appears here but not in RateMouldApi, while removal appears
 * only in RateMouldApi.
 */
package com.ixvaza.agent.ratemould.repository;

import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.ratemould.repository.bean.request.AddRateMouldRequest;
import com.ixvaza.agent.ratemould.repository.bean.request.MyRateInfoRequest;
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest;
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldRequest;
import com.ixvaza.agent.ratemould.repository.bean.request.SetRateMouldRequest;
import com.ixvaza.agent.ratemould.repository.bean.response.FeeRateInfoResult;
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult;
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoResult;
import com.ixvaza.agent.ratemould.repository.bean.response.RateInfoResult;

import rx.Observable;

public interface RateMouldRepository {

    public Observable<BaseResult> setRateMould(int st, SetRateMouldRequest setRateMouldRequest);

    public Observable<BaseResult> addRateMould(AddRateMouldRequest request);

    public Observable<MyRateInfoResult> queryMyRateInfo(MyRateInfoRequest request);

    public Observable<MyRateInfoDetailsResult> queryRateMouldDetails(RateMouldDetailsRequest request);

    /**
     * The same RateMouldRequest type also feeds queryFeeRateInfo, so a change to its fields
     * affects both queries.
     */
    public Observable<RateInfoResult> queryRateMould(RateMouldRequest request);

    public Observable<FeeRateInfoResult> queryFeeRateInfo(RateMouldRequest request);

}
