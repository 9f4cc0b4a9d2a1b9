package com.ixvaza.agent.devicesmanager.repository;

import com.ixvaza.agent.devicesmanager.repository.bean.request.ActivationDevicesRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.AllocateDetailsRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.AllocateRecordRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.BindDevicesRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.DeviceAllocateRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.DeviceDetailsRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.MeDevicesRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.UnboundDevicesRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.response.ActivationDevicesResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.AllocateDetailsResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.AllocateRecordResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesHomeInfoResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoResult;
import com.ixvaza.agent.kernel.data.romte.BaseResult;

import rx.Observable;

/**设备管理/采办管理-接口
 **/
public interface DevicesApi {
    /**
     * 设备首页信息
     */
    Observable<DevicesHomeInfoResult> getHomeInfo();

    /**
     * 划拨明细
     */
    Observable<AllocateDetailsResult> getAllocateDetails(AllocateDetailsRequest request);

    /**
     * 划拨记录
     */
    Observable<AllocateRecordResult> getAllocateRecords(AllocateRecordRequest request);

    /**
     * 设备管理-绑定设备
     */
    Observable<BaseResult> bindDevices(BindDevicesRequest request);

    /**
     * 划拨
     */
    Observable<BaseResult> allocateDevices(DeviceAllocateRequest request);


    /**
     * 设备详情
     */
    Observable<DevicesInfoDetailsResult> getDeviceDetails(DeviceDetailsRequest request);


    /**
     * 我的设备
     */
    Observable<DevicesInfoResult> getMyDevices(MeDevicesRequest request);


    /**
     * 非绑定设备
     */
    Observable<DevicesInfoResult> getUnboundDevices(UnboundDevicesRequest request);

    /**
     * 设备管理-激活设备
     * @param sort      排序
     */
    Observable<ActivationDevicesResult> getActivationDevices(Integer sort, ActivationDevicesRequest request);
}
