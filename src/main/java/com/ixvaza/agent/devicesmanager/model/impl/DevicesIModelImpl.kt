/*
 * A view model turns plain arguments into request beans and hands them to one remote repository
 * that is created with each instance. Every method returns the repository's Observable as it is,
 * so subscribing, threading and error handling stay with the caller. Methods that take a
 * ready-made request pass it through untouched.
 */
package com.ixvaza.agent.devicesmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.agent.devicesmanager.model.DevicesModel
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
import com.ixvaza.agent.devicesmanager.repository.remote.DevicesRemoteRepository
import com.ixvaza.agent.kernel.data.romte.BaseResult

import rx.Observable

class DevicesIModelImpl(application: Application) :
    AndroidViewModel(application), DevicesModel {

    /**
     * The repository is built directly rather than injected, so each view model owns its own
     * repository instance.
     */
    private val repository: DevicesApi =
        DevicesRemoteRepository()

    override fun loadHomeInfo(): Observable<DevicesHomeInfoResult> =
        repository.getHomeInfo()

    /**
     * type, value and page go into AllocateRecordRequest in that order; page is forwarded as
     * given, and no paging state is kept here.
     */
    override fun loadAllocateRecords(
        type: Int,
        value: String?,
        page: Int
    ): Observable<AllocateRecordResult> =
        repository.getAllocateRecords(
            AllocateRecordRequest(
                type,
                value,
                page
            )
        )

    /**
     * Arguments map by position onto AllocateDetailsRequest, so reordering the parameters here or
     * in the bean silently swaps fields in the request.
     */
    override fun loadAllocateDetails(
        type: Int,
        value1: String?,
        value2: String?,
        value3: String?
    ): Observable<AllocateDetailsResult> =
        repository.getAllocateDetails(
            AllocateDetailsRequest(
                type,
                value1,
                value2,
                value3
            )
        )

    /**
     * The eight nullable values go to MeDevicesRequest in order; the request bean sets their
     * meaning, and a null is forwarded as null.
     */
    override fun loadDevices(
        type: Int,
        value1: String?,
        value2: String?,
        value3: String?,
        value4: String?,
        value5: String?,
        value6: String?,
        value7: String?,
        value8: String?
    ): Observable<DevicesInfoResult> =
        repository.getMyDevices(
            MeDevicesRequest(
                type,
                value1,
                value2,
                value3,
                value4,
                value5,
                value6,
                value7,
                value8
            )
        )

    override fun allocateDevices(request: DeviceAllocateRequest): Observable<BaseResult> =
        repository.allocateDevices(request)

    override fun loadUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult> =
        repository.getUnboundDevices(request)

    /**
     * posType stays out of the request bean here; the repository derives the request's own posType
     * field from it before posting.
     */
    override fun loadActivationDevices(
        posType: Int?,
        type: Int,
        value1: String?,
        value2: String?,
        value3: String?,
        value4: String?,
        value5: String?
    ): Observable<ActivationDevicesResult> =
        repository.getActivationDevices(
            posType,
            ActivationDevicesRequest(
                type,
                value1,
                value2,
                value3,
                value4,
                value5
            )
        )

    /**
     * A null sn is wrapped and sent as it is, with no check before the call.
     */
    override fun loadDeviceDetails(sn: String?): Observable<DevicesInfoDetailsResult> =
        repository.getDeviceDetails(DeviceDetailsRequest(sn))

    /**
     * sn and value become a BindDevicesRequest, and the result is a bare BaseResult with no typed
     * payload.
     */
    override fun bindDevice(sn: String?, value: String?): Observable<BaseResult> =
        repository.bindDevices(
            BindDevicesRequest(
                sn,
                value
            )
        )
}
