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

import rx.c_2;

/**设备管理-数据模型
 **/
public interface DevicesModel {
    c_2<DevicesHomeInfoResult> loadHomeInfo();

    /**
     * pageIndex and pageSize are plain ints, and no range is enforced at this interface.
     */
    c_2<AllocateRecordResult> loadAllocateRecords(int pageIndex, String updateDate, int pageSize);

    /**
     * Dates are passed as Strings, so no date type checks their format.
     */
    c_2<AllocateDetailsResult> loadAllocateDetails(int pageIndex, String startDate, String endDate,String sorName);

    /**
     * Nine positional parameters, seven of them Strings: keep the exact order, since swapped
     * arguments still compile.
     */
    c_2<DevicesInfoResult> loadDevices(int pageIndex, String agentNum, String keyword,String keyword1,String startDate, String endDate,String keyword2,String keyword3,String keyword4);

    c_2<BaseResult> allocateDevices(DeviceAllocateRequest request); // 划拨

    c_2<DevicesInfoResult> loadUnboundDevices(UnboundDevicesRequest request); // 非绑定设备列表

    /**
     * sort is a boxed Integer and may be null, unlike pageIndex.
     */
    c_2<ActivationDevicesResult> loadActivationDevices(Integer sort,int pageIndex, String updateDate, String startDate, String endDate,String machineNum,String agentNum);

    c_2<DevicesInfoDetailsResult> loadDeviceDetails(String machineNum);

    /**
     * Both arguments are Strings, so passing them in swapped order compiles without error.
     */
    c_2<BaseResult> bindDevice(String userCode, String machineNum);
}
