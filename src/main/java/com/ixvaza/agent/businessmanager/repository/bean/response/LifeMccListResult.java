/*
 * Serializable response holder that carries a list of LifeMccList entries through a plain getter
 * and setter; the list reference is stored and returned as given, so null stays null.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.ixvaza.agent.businessmanager.repository.bean.LifeMccList;

import java.io.Serializable;
import java.util.List;

/**
 * 生活mcc列表数据返回
 */
public final class LifeMccListResult implements Serializable {
    /**
     * mcc列表数据
     */
    private List<LifeMccList> mccList;

    public final List<LifeMccList> getMccList() {
        return this.mccList;
    }

    public final void setMccList(List<LifeMccList> mccList) {
        this.mccList = mccList;
    }
}
