/*
 * Bundles the filters for a paged merchant query: a date range, a page number, a merchant type, a
 * name and a status. All of them are supplied together through the one constructor. Only the type
 * field is renamed in JSON, to merType, by its Gson annotation.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
    获取商户/进件列表
 
 */
public final class QueryBusinessRequest implements Serializable{

    
    /**
     * The start and end dates are plain strings. Nothing here checks their format or that
     * startDate comes before endDate.
     */
    private String startDate;
    
    private String endDate;
    
    private Integer pageNo;
    
    /**
     * Gson writes and reads this field under the key merType rather than type, so renaming the
     * Java field does not change that key.
     */
    @SerializedName("merType")
    private Integer type = 0;
    
    private String merName;
    
    private String merStatus;

    /**
     * This is the only constructor, and it assigns every field, so the default of 0 on type is
     * always overwritten. For example, passing null for type leaves the field null, not 0.
     */
    public QueryBusinessRequest(String startDate, String endDate, Integer pageNo, Integer type, String merName, String merStatus) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageNo = pageNo;
        this.type = type;
        this.merStatus = merStatus;
        this.merName = merName;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getMerName() {
        return this.merName;
    }

    public final String getMerStatus() {
        return this.merStatus;
    }

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setMerName(String merName) {
        this.merName = merName;
    }

    public final void setMerStatus(String merStatus) {
        this.merStatus = merStatus;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
