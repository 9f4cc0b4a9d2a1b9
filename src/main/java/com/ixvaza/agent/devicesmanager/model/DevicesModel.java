/*
 * Declares the device-management data operations, each returning an RxJava 1 Observable of a
 * response bean that callers subscribe to. Paged lists take a pageIndex, while allocation and
 * unbound-device loading take prebuilt request objects; the other methods pass loose fields,
 * unlike DevicesApi, which takes request beans throughout.
 */
package com.ixvaza.agent.devicesmanager.model;

import com.ixvaza.agent.devicesmanager.repository.bean.request.DeviceAllocateRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.request.UnboundDevicesRequest;
import com.ixvaza.agent.devicesmanager.repository.bean.response.ActivationDevicesResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.AllocateDetailsResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.AllocateRecordResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesHomeInfoResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoResult;
import com.ixvaza.agent.kernel.data.romte.BaseResult;

import rx.Observable;

/**设备管理-数据模型
 **/
public interface DevicesModel {
    Observable<DevicesHomeInfoResult> loadHomeInfo();

    /**
     * Only this list takes a pageSize; the other paged loaders here have none.
     */
    Observable<AllocateRecordResult> loadAllocateRecords(int pageIndex, String updateDate, int pageSize);

    Observable<AllocateDetailsResult> loadAllocateDetails(int pageIndex, String startDate, String endDate,String sorName);

    /**
     * The eight String parameters after pageIndex are matched only by position, so swapped
     * arguments still compile.
     */
    Observable<DevicesInfoResult> loadDevices(int pageIndex, String agentNum, String keyword,String keyword1,String startDate, String endDate,String keyword2,String keyword3,String keyword4);

    Observable<BaseResult> allocateDevices(DeviceAllocateRequest request); // 划拨

    Observable<DevicesInfoResult> loadUnboundDevices(UnboundDevicesRequest request); // 非绑定设备列表

    /**
     * sort is a boxed Integer, so null can be passed, as DevicesApi.getActivationDevices also
     * accepts.
     */
    Observable<ActivationDevicesResult> loadActivationDevices(Integer sort,int pageIndex, String updateDate, String startDate, String endDate,String machineNum,String agentNum);

    Observable<DevicesInfoDetailsResult> loadDeviceDetails(String machineNum);

    Observable<BaseResult> bindDevice(String userCode, String machineNum);
}
