/*
 * Wraps a list of Container groups, each holding ListChild entries, so one result forms a
 * three-level structure; CommonDetailedResultCallback passes an instance to its receiver.
 */
package com.ixvaza.agent.common.bean.response;

import com.ixvaza.agent.common.bean.Container;

import java.io.Serializable;
import java.util.List;

public final class CommonDetailedResult implements Serializable {

    private List<Container> getDataList;

    public final List<Container> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<Container> getDataList) {
        this.getDataList = getDataList;
    }

}
