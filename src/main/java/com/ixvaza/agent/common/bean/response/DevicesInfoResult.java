/*
 * Wraps a list of PosFirm entries, each with its own PosModel list; PosFirmListCallback takes the
 * same List<PosFirm> type.
 */
package com.ixvaza.agent.common.bean.response;

import com.ixvaza.agent.common.bean.PosFirm;

import java.io.Serializable;
import java.util.List;

public final class DevicesInfoResult implements Serializable {

    private List<PosFirm> getDataList;

    public final List<PosFirm> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<PosFirm> getDataList) {
        this.getDataList = getDataList;
    }
}
