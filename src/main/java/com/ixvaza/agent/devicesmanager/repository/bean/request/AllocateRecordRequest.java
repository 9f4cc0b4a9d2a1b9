/*
 * Holds the page number, a tAgentName string and an int type for a paged allocation record query.
 * The single constructor sets all three, and each can be changed through final getters and
 * setters.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class AllocateRecordRequest implements Serializable{

    public AllocateRecordRequest(int pageNo, String tAgentName, int type) {
        this.pageNo = pageNo;
        this.tAgentName = tAgentName;
        this.type = type;
    }

    /**
     * pageNo : 1
     * tAgentName : 2
     * type : 0
     */

    private int pageNo;
    private String tAgentName;
    private int type;

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The accessors use a capital T, so bean tools that derive property names from getter and
     * setter names see the property as TAgentName, while the field is tAgentName.
     */
    public final String getTAgentName() {
        return tAgentName;
    }

    public final void setTAgentName(String tAgentName) {
        this.tAgentName = tAgentName;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
