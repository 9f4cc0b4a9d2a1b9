/*
 * Wraps a list of CityBean items under the field getDataList and offers only a getter for it.
 */
package com.ixvaza.agent.common.bean;

import com.ixvaza.agent.uikit.widget.bean.CityBean;

import java.io.Serializable;
import java.util.List;

public final class CityResult implements Serializable {

    /**
     * Nothing in this class assigns it, so it is null unless a deserializer or other reflective
     * code fills it.
     */
    private List<CityBean> getDataList;

    public final List<CityBean> getGetDataList() {
        return getDataList;
    }

}
