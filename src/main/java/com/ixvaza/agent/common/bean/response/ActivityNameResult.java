/*
 * Wraps a list of strings under getDataList; the getter is named getGetDataList because the field
 * name already starts with get.
 */
package com.ixvaza.agent.common.bean.response;

import java.io.Serializable;
import java.util.List;

public final class ActivityNameResult  implements Serializable {
    private List<String> getDataList;
    public final List<String> getGetDataList() {
        return getDataList;
    }
    public final void setGetDataList(List<String> getDataList) {
        this.getDataList = getDataList;
    }


}
