/*
 * Holds twelve String fields for a personal merchant request, supplied in one constructor call and
 * editable afterwards through final setters. No field is parsed or validated, and any may be null.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class AddPersonalOneRequest implements Serializable {
    private String merNo;
    private String merName;
    /**
     * indMcc, merArea and merCode are held as text, so leading zeros in a code survive unchanged.
     */
    private String indMcc;
    private String legalName;
    private String legalCerno;
    private String merArea;
    private String merCode;
    private String merAddress;
    private String linkPhone;
    /**
     * Declared after linkPhone but taken as the constructor's first argument.
     */
    private String merType;
    /**
     * startDate and endDate are plain strings; neither their format nor their order is checked.
     */
    private String startDate;
    private String endDate;

    /**
     * merType comes first, ahead of merNo, and startDate and endDate come last. With twelve String
     * parameters, any two can be swapped silently; for example, exchanging startDate and endDate
     * compiles and stores the period backwards.
     */
    public AddPersonalOneRequest(String merType, String merNo, String merName, String indMcc, String legalName, String legalCerno, String merArea, String merCode, String merAddress, String linkPhone, String startDate, String endDate) {
        this.merNo = merNo;
        this.merName = merName;
        this.indMcc = indMcc;
        this.legalName = legalName;
        this.legalCerno = legalCerno;
        this.merArea = merArea;
        this.merCode = merCode;
        this.merAddress = merAddress;
        this.linkPhone = linkPhone;
        // merType is stored among the later assignments even though it is the first argument; the
        // store order has no runtime effect.
        this.merType = merType;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getIndMcc() {
        return this.indMcc;
    }

    public final String getLegalCerno() {
        return this.legalCerno;
    }

    public final String getLegalName() {
        return this.legalName;
    }

    public final String getLinkPhone() {
        return this.linkPhone;
    }

    public final String getMerAddress() {
        return this.merAddress;
    }

    public final String getMerArea() {
        return this.merArea;
    }

    public final String getMerCode() {
        return this.merCode;
    }

    public final String getMerName() {
        return this.merName;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final String getMerType() {
        return this.merType;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    /**
     * Accepts any string or null; no comparison with startDate is made.
     */
    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setIndMcc(String indMcc) {
        this.indMcc = indMcc;
    }

    public final void setLegalCerno(String legalCerno) {
        this.legalCerno = legalCerno;
    }

    public final void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public final void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public final void setMerAddress(String merAddress) {
        this.merAddress = merAddress;
    }

    public final void setMerArea(String merArea) {
        this.merArea = merArea;
    }

    public final void setMerCode(String merCode) {
        this.merCode = merCode;
    }

    public final void setMerName(String merName) {
        this.merName = merName;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public final void setMerType(String merType) {
        this.merType = merType;
    }

    /**
     * Likewise unchecked against endDate.
     */
    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
