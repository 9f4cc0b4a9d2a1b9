/*
 * Each device-management call becomes an HTTP POST through ApiClient, pairing a fixed path with
 * the request bean and the class the response is read into. Each method returns ApiClient's
 * Observable directly and adds no caching, retries or mapping. The one step beyond forwarding is
 * in the activation list call, which writes a derived posType into the request before posting.
 */
package com.ixvaza.agent.devicesmanager.repository.remote

import com.ixvaza.agent.devicesmanager.repository.DevicesApi
import com.ixvaza.agent.devicesmanager.repository.bean.request.ActivationDevicesRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.AllocateDetailsRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.AllocateRecordRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.BindDevicesRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.DeviceDetailsRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.MeDevicesRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.agent.devicesmanager.repository.bean.response.ActivationDevicesResult
import com.ixvaza.agent.devicesmanager.repository.bean.response.AllocateDetailsResult
import com.ixvaza.agent.devicesmanager.repository.bean.response.AllocateRecordResult
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoResult
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient

import rx.Observable

class DevicesRemoteRepository : DevicesApi {

    override fun getHomeInfo(): Observable<DevicesHomeInfoResult> {
        // This is the only call with no request body: only the path and the result class are
        // passed.
        return ApiClient.post<DevicesHomeInfoResult>(
            "/formalPos/getPosDetails.do",
            DevicesHomeInfoResult::class.java
        )
    }

    override fun getAllocateDetails(request: AllocateDetailsRequest): Observable<AllocateDetailsResult> {
        return ApiClient.post<AllocateDetailsResult>(
            "/formalPos/getPosListDetailsNew.do",
            request,
            AllocateDetailsResult::class.java
        )
    }

    override fun getAllocateRecords(request: AllocateRecordRequest): Observable<AllocateRecordResult> {
        return ApiClient.post<AllocateRecordResult>(
            "/formalPos/getPosList.do",
            request,
            AllocateRecordResult::class.java
        )
    }

    /**
     * Binding and allocation return a bare BaseResult, so callers get status only and no typed
     * payload.
     */
    override fun bindDevices(request: BindDevicesRequest): Observable<BaseResult> {
        return ApiClient.post<BaseResult>("/formalPos/addPos.do", request, BaseResult::class.java)
    }

    override fun allocateDevices(request: DeviceAllocateRequest): Observable<BaseResult> {
        return ApiClient.post<BaseResult>("/formalPos/updateBatch.do", request, BaseResult::class.java)
    }

    override fun getDeviceDetails(request: DeviceDetailsRequest): Observable<DevicesInfoDetailsResult> {
        return ApiClient.post<DevicesInfoDetailsResult>(
            "/formalPos/getMyPosDetails.do",
            request,
            DevicesInfoDetailsResult::class.java
        )
    }

    override fun getMyDevices(request: MeDevicesRequest): Observable<DevicesInfoResult> {
        return ApiClient.post<DevicesInfoResult>(
            "/formalPos/getMyPosList.do",
            request,
            DevicesInfoResult::class.java
        )
    }

    /**
     * This shares DevicesInfoResult with getMyDevices, so both lists are parsed into the same
     * type.
     */
    override fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult> {
        return ApiClient.post<DevicesInfoResult>(
            "/formalPos/getNoBangDing.do",
            request,
            DevicesInfoResult::class.java

        )
    }

    /**
     * Traced: posType 0 sends 2, posType 1 sends 1, and null also sends 1 because null != 0 is
     * true. The caller's request object is changed in place, so it still holds this value after
     * the call.
     */
    override fun getActivationDevices(posType: Int?, request: ActivationDevicesRequest): Observable<ActivationDevicesResult> {
        //posType 为 0 时传 2，否则传 1
        request.posType = if (posType != 0 ) 1 else 2
        return ApiClient.post<
                ActivationDevicesResult>(
                "/formalPos/getMyActivityList.do",
                request,
                ActivationDevicesResult::class.java
            )
        }

}
