/*
 * Serializable response holder for the list of LifeMccType categories; the setter stores the
 * caller's list reference and the getter returns that same reference, with no copy or null check.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.ixvaza.agent.businessmanager.repository.bean.LifeMccType;

import java.io.Serializable;
import java.util.List;

/**
 * 生活缴费MCC类别请求返回
 */
public final class LifeMccTypeResult implements Serializable {
    /**
     * 具体的mcc类别列表
     */
    private List<LifeMccType> mccMainList;

    public final List<LifeMccType> getMccMainList() {
        return this.mccMainList;
    }

    public final void setMccMainList(List<LifeMccType> mccMainList) {
        this.mccMainList = mccMainList;
    }
}
