/*
 * Holds one registration record of a business as a flat set of string fields: registration and
 * credit identifiers, names and addresses, industry codes, capital amounts, key dates and state.
 * Every getter returns the stored string and every setter replaces it, with no parsing, trimming
 * or cross-checks, so a field missing from the source stays null. The class is final and
 * Serializable, and has only the implicit no-argument constructor.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.io.Serializable;

public final class BusinessClrlesResult implements Serializable{

    /**
     * businessTermFrom and businessTermTo bound the business term as two strings. Nothing checks
     * that the start precedes the end or that either one is present.
     */
    private String businessScope;
    private String businessTermFrom;
    private String businessTermTo;
    /**
     * cancelDate, establishDate, lastCheckDate and revokeDate are dates kept as text. Comparing or
     * sorting them needs parsing with a format the caller knows.
     */
    private String cancelDate;
    /**
     * checkTime is separate from lastCheckDate and lastCheckYear, so setting one of them does not
     * update the others.
     */
    private String checkTime;
    /**
     * creditCode, regNo and origRegNo are three distinct identifiers, and none of them is derived
     * from another here.
     */
    private String creditCode;
    /**
     * The eco industry code and name pair and the plain industry code and name pair are
     * independent. Each code and its name are set separately, so they are not kept in step by this
     * class.
     */
    private String ecoIndustryCode;
    private String ecoIndustryName;
    /**
     * entAddress and merRegAdd are both address strings held side by side, and no setter copies
     * one into the other.
     */
    private String entAddress;
    private String entName;
    private String entType;
    private String establishDate;
    private String industryCode;
    private String industryName;
    private String lastCheckDate;
    private String lastCheckYear;
    private String legalName;
    private String merRegAdd;
    private String origRegNo;
    /**
     * paidCapital and regCapital are amounts in text form, with the currency held separately in
     * regCurrency. Nothing here converts or compares them.
     */
    private String paidCapital;
    private String regAuthority;
    private String regCapital;
    private String regCurrency;
    private String regNo;
    /**
     * regState is free text, and no set of allowed values is enforced here.
     */
    private String regState;
    private String revokeDate;

    public final String getBusinessScope() {
        return this.businessScope;
    }

    public final String getBusinessTermFrom() {
        return this.businessTermFrom;
    }

    public final String getBusinessTermTo() {
        return this.businessTermTo;
    }

    public final String getCancelDate() {
        return this.cancelDate;
    }

    public final String getCheckTime() {
        return this.checkTime;
    }

    public final String getCreditCode() {
        return this.creditCode;
    }

    public final String getEcoIndustryCode() {
        return this.ecoIndustryCode;
    }

    public final String getEcoIndustryName() {
        return this.ecoIndustryName;
    }

    public final String getEntAddress() {
        return this.entAddress;
    }

    public final String getEntName() {
        return this.entName;
    }

    public final String getEntType() {
        return this.entType;
    }

    public final String getEstablishDate() {
        return this.establishDate;
    }

    public final String getIndustryCode() {
        return this.industryCode;
    }

    public final String getIndustryName() {
        return this.industryName;
    }

    public final String getLastCheckDate() {
        return this.lastCheckDate;
    }

    public final String getLastCheckYear() {
        return this.lastCheckYear;
    }

    public final String getLegalName() {
        return this.legalName;
    }

    public final String getMerRegAdd() {
        return this.merRegAdd;
    }

    public final String getOrigRegNo() {
        return this.origRegNo;
    }

    public final String getPaidCapital() {
        return this.paidCapital;
    }

    public final String getRegAuthority() {
        return this.regAuthority;
    }

    public final String getRegCapital() {
        return this.regCapital;
    }

    public final String getRegCurrency() {
        return this.regCurrency;
    }

    public final String getRegNo() {
        return this.regNo;
    }

    public final String getRegState() {
        return this.regState;
    }

    public final String getRevokeDate() {
        return this.revokeDate;
    }

    public final void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public final void setBusinessTermFrom(String businessTermFrom) {
        this.businessTermFrom = businessTermFrom;
    }

    public final void setBusinessTermTo(String businessTermTo) {
        this.businessTermTo = businessTermTo;
    }

    public final void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public final void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public final void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public final void setEcoIndustryCode(String ecoIndustryCode) {
        this.ecoIndustryCode = ecoIndustryCode;
    }

    public final void setEcoIndustryName(String ecoIndustryName) {
        this.ecoIndustryName = ecoIndustryName;
    }

    public final void setEntAddress(String entAddress) {
        this.entAddress = entAddress;
    }

    public final void setEntName(String entName) {
        this.entName = entName;
    }

    public final void setEntType(String entType) {
        this.entType = entType;
    }

    public final void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }

    public final void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public final void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public final void setLastCheckDate(String lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public final void setLastCheckYear(String lastCheckYear) {
        this.lastCheckYear = lastCheckYear;
    }

    public final void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public final void setMerRegAdd(String merRegAdd) {
        this.merRegAdd = merRegAdd;
    }

    public final void setOrigRegNo(String origRegNo) {
        this.origRegNo = origRegNo;
    }

    public final void setPaidCapital(String paidCapital) {
        this.paidCapital = paidCapital;
    }

    public final void setRegAuthority(String regAuthority) {
        this.regAuthority = regAuthority;
    }

    public final void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public final void setRegCurrency(String regCurrency) {
        this.regCurrency = regCurrency;
    }

    public final void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public final void setRegState(String regState) {
        this.regState = regState;
    }

    public final void setRevokeDate(String revokeDate) {
        this.revokeDate = revokeDate;
    }
}
