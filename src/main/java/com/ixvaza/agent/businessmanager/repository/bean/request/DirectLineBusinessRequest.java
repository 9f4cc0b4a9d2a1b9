/*
 * Holds a merchant number and a page number for a paged list request. Both come from the one
 * constructor and can be changed later through the setters.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

/**
    获取直属或下级商户列表
 
 */
public final class DirectLineBusinessRequest implements Serializable{

    
    private String merno;
    
    /**
     * This is a primitive int, so it can never be null and always holds the value the constructor
     * received. The page fields in several other requests here are Integer and start null.
     */
    private int pageNo;

    public DirectLineBusinessRequest(String merno, int pageNo) {
        this.merno = merno;
        this.pageNo = pageNo;
    }

    public final String getMerno() {
        return this.merno;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setMerno(String merno) {
        this.merno = merno;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
