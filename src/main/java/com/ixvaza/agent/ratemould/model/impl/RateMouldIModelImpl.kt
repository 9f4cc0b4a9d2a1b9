/*
 * Passes rate template calls through to the repository. Each method either forwards a ready
 * request object or packs its loose arguments into a request bean. It returns the repository's
 * Observable as is and leaves subscribing to the caller. Because it is an AndroidViewModel,
 * callers fetch it through ViewModelProviders, which keeps one instance per owner, so the
 * repository created here lives as long as that owner.
 */
package com.ixvaza.agent.ratemould.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.ratemould.model.RateMouldApi
import com.ixvaza.agent.ratemould.repository.RateMouldRepository
import com.ixvaza.agent.ratemould.repository.impl.RateMouldRepositoryImpl
import com.ixvaza.agent.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.agent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldRequest
import com.ixvaza.agent.ratemould.repository.bean.request.SetRateMouldRequest
import com.ixvaza.agent.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.agent.ratemould.repository.bean.response.RateInfoResult

import rx.Observable

/**
 * 费率模板接口实现类
 */
class RateMouldIModelImpl(application: Application) : AndroidViewModel(application), RateMouldApi {

    /**
     * Created once per model instance and shared by every method below; it is the only data source
     * this class uses.
     */
    private val repository: RateMouldRepository = RateMouldRepositoryImpl()

    /**
     * type travels beside the request body rather than inside it; the three strings go into
     * SetRateMouldRequest and may each be null.
     */
    override fun setRateMould(type: Int, appTagNo: String?, feeRateType: String?, templateName: String?): Observable<BaseResult> {
        return repository.setRateMould(type, SetRateMouldRequest(appTagNo, feeRateType, templateName))
    }

    override fun queryMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult> {
        return repository.queryMyRateInfo(request)
    }

    override fun queryRateMouldDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult> {
        return repository.queryRateMouldDetails(request)
    }

    /**
     * Uses the RateMouldRequest form without a search name, unlike queryRateInfo below, which
     * passes searchName first.
     */
    override fun queryFeeRateInfo(merType: String?, type: Int): Observable<FeeRateInfoResult> {
        return repository.queryFeeRateInfo(RateMouldRequest(merType, type))
    }

    override fun queryRateInfo(searchName: String?, merType: String?, type: Int): Observable<RateInfoResult> {
        return repository.queryRateMould(RateMouldRequest(searchName, merType, type))
    }

    override fun removeRateMould(templateNo: String?, merType: String?, templateName: String?): Observable<BaseResult> {
        return repository.addRateMould(AddRateMouldRequest(templateNo, merType, templateName))
    }

}
