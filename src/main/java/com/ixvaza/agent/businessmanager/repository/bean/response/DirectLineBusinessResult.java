/*
 * Wraps a single list of BusinessInfo records, which is null until set. Unlike BusinessListResult,
 * it carries no count and no agent list.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo;

import java.io.Serializable;
import java.util.List;

public final class DirectLineBusinessResult implements Serializable{

    

    
    private List<BusinessInfo> getDataList;

    public final List<BusinessInfo> getGetDataList() {
        return this.getDataList;
    }

    public final void setGetDataList(List<BusinessInfo> getDataList) {
        this.getDataList = getDataList;
    }
}
