/*
 * Holds twenty-nine merchant fields, twenty-four String and five Integer, filled by a single
 * constructor call and editable one by one afterwards through final setters. Nothing is parsed or
 * validated: dates, capital and codes stay exactly as the strings passed in, and any field may be
 * null. Because the class and its accessors are final, subclassing cannot change this behaviour.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class AddEnterPriseOneRequest implements Serializable {
    /**
     * Stored as passed; an empty or null number is accepted without complaint.
     */
    private String merNo;
    /**
     * One of five boxed Integer fields, with islongtime, legalCer, merCategory and settleCycle. An
     * absent value stays null, and unboxing it into an int throws NullPointerException.
     */
    private Integer merBusinessType;
    private String socialReditCode;
    private Integer islongtime;
    /**
     * srcStartDate and srcEndDate are plain strings: no format is enforced and nothing ensures the
     * start comes before the end.
     */
    private String srcStartDate;
    private String srcEndDate;
    private String merName;
    private String legalName;
    private Integer legalCer;
    private String legalCerno;
    private String mainBusiness;
    private String shopAddress;
    /**
     * Kept as text, so no rounding or numeric range applies; a value such as "100.50" reaches the
     * getter exactly as typed.
     */
    private String registeredCapital;
    /**
     * businessStarttime, businessEndtime and establishDate are also unparsed strings, with no
     * ordering check between them.
     */
    private String businessStarttime;
    private String businessEndtime;
    private String establishDate;
    private String merShortname;
    private Integer merCategory;
    private Integer settleCycle;
    private String merArea;
    private String merCode;
    private String merAddress;
    private String indCategory;
    private String indMcc;
    private String agreementNo;
    private String linkMan;
    private String linkEmail;
    private String linkPhone;
    /**
     * Declared last, yet taken as the constructor's first argument.
     */
    private String merType;

    /**
     * Parameter order differs from field order: merType comes first, before merNo, and is assigned
     * last. There are twenty-four String parameters, so neighbours such as merType and merNo, or
     * srcStartDate and srcEndDate, can be swapped without a compile error and would land in each
     * other's fields. Callers must follow this exact order.
     */
    public AddEnterPriseOneRequest(
            String merType,
            String merNo,
            Integer merBusinessType,
            String socialReditCode,
            Integer islongtime,
            String srcStartDate,
            String srcEndDate,
            String merName,
            String legalName,
            Integer legalCer,
            String legalCerno,
            String mainBusiness,
            String shopAddress,
            String registeredCapital,
            String businessStarttime,
            String businessEndtime,
            String establishDate,
            String merShortname,
            Integer merCategory,
            Integer settleCycle,
            String merArea,
            String merCode,
            String merAddress,
            String indCategory,
            String indMcc,
            String agreementNo,
            String linkMan,
            String linkEmail,
            String linkPhone
    ) {
        // Each line copies a reference. String and Integer are immutable, so the caller cannot
        // later change a stored value through its own variable.
        this.merNo = merNo;
        this.merBusinessType = merBusinessType;
        this.socialReditCode = socialReditCode;
        this.islongtime = islongtime;
        this.srcStartDate = srcStartDate;
        this.srcEndDate = srcEndDate;
        this.merName = merName;
        this.legalName = legalName;
        this.legalCer = legalCer;
        this.legalCerno = legalCerno;
        this.mainBusiness = mainBusiness;
        this.shopAddress = shopAddress;
        this.registeredCapital = registeredCapital;
        this.businessStarttime = businessStarttime;
        this.businessEndtime = businessEndtime;
        this.establishDate = establishDate;
        this.merShortname = merShortname;
        this.merCategory = merCategory;
        this.settleCycle = settleCycle;
        this.merArea = merArea;
        this.merCode = merCode;
        this.merAddress = merAddress;
        this.indCategory = indCategory;
        this.indMcc = indMcc;
        this.agreementNo = agreementNo;
        this.linkMan = linkMan;
        this.linkEmail = linkEmail;
        this.linkPhone = linkPhone;
        // merType is stored last although it is passed first; the order of these stores has no
        // effect, since none reads another.
        this.merType = merType;
    }

    public final String getAgreementNo() {
        return this.agreementNo;
    }

    public final String getBusinessEndtime() {
        return this.businessEndtime;
    }

    public final String getBusinessStarttime() {
        return this.businessStarttime;
    }

    public final String getEstablishDate() {
        return this.establishDate;
    }

    public final String getIndCategory() {
        return this.indCategory;
    }

    public final String getIndMcc() {
        return this.indMcc;
    }

    /**
     * Returns the boxed value as stored, so callers must test for null before unboxing.
     */
    public final Integer getIslongtime() {
        return this.islongtime;
    }

    /**
     * Same null rule as the other Integer getters.
     */
    public final Integer getLegalCer() {
        return legalCer;
    }

    public final String getLegalCerno() {
        return legalCerno;
    }

    public final String getLegalName() {
        return legalName;
    }

    public final String getLinkEmail() {
        return this.linkEmail;
    }

    public final String getLinkMan() {
        return this.linkMan;
    }

    public final String getLinkPhone() {
        return this.linkPhone;
    }

    public final String getMainBusiness() {
        return this.mainBusiness;
    }

    public final String getMerAddress() {
        return this.merAddress;
    }

    public final String getMerArea() {
        return this.merArea;
    }

    public final Integer getMerBusinessType() {
        return this.merBusinessType;
    }

    public final Integer getMerCategory() {
        return this.merCategory;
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

    public final String getMerShortname() {
        return this.merShortname;
    }

    public final String getMerType() {
        return this.merType;
    }

    public final String getRegisteredCapital() {
        return this.registeredCapital;
    }

    /**
     * May return null; callers doing arithmetic with it must check first.
     */
    public final Integer getSettleCycle() {
        return this.settleCycle;
    }

    public final String getShopAddress() {
        return this.shopAddress;
    }

    public final String getSocialReditCode() {
        return this.socialReditCode;
    }

    public final String getSrcEndDate() {
        return this.srcEndDate;
    }

    public final String getSrcStartDate() {
        return this.srcStartDate;
    }

    public final void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public final void setBusinessEndtime(String businessEndtime) {
        this.businessEndtime = businessEndtime;
    }

    public final void setBusinessStarttime(String businessStarttime) {
        this.businessStarttime = businessStarttime;
    }

    public final void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }

    public final void setIndCategory(String indCategory) {
        this.indCategory = indCategory;
    }

    public final void setIndMcc(String indMcc) {
        this.indMcc = indMcc;
    }

    /**
     * Accepts null, which clears the value; no range is enforced on the number.
     */
    public final void setIslongtime(Integer islongtime) {
        this.islongtime = islongtime;
    }

    /**
     * Any Integer is accepted, negative values and null included.
     */
    public final void setLegalCer(Integer legalCer) {
        this.legalCer = legalCer;
    }

    public final void setLegalCerno(String legalCerno) {
        this.legalCerno = legalCerno;
    }

    public final void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public final void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public final void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public final void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public final void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public final void setMerAddress(String merAddress) {
        this.merAddress = merAddress;
    }

    public final void setMerArea(String merArea) {
        this.merArea = merArea;
    }

    public final void setMerBusinessType(Integer merBusinessType) {
        this.merBusinessType = merBusinessType;
    }

    public final void setMerCategory(Integer merCategory) {
        this.merCategory = merCategory;
    }

    public final void setMerCode(String merCode) {
        this.merCode = merCode;
    }

    /**
     * merName and merShortname are independent; setting one never updates the other.
     */
    public final void setMerName(String merName) {
        this.merName = merName;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public final void setMerShortname(String merShortname) {
        this.merShortname = merShortname;
    }

    public final void setMerType(String merType) {
        this.merType = merType;
    }

    /**
     * Any text is accepted, including an empty string or one that is not a number.
     */
    public final void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    /**
     * No range check: zero or negative numbers are stored unchanged.
     */
    public final void setSettleCycle(Integer settleCycle) {
        this.settleCycle = settleCycle;
    }

    public final void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public final void setSocialReditCode(String socialReditCode) {
        this.socialReditCode = socialReditCode;
    }

    /**
     * No comparison with srcStartDate is made; an end earlier than the start is kept as given.
     */
    public final void setSrcEndDate(String srcEndDate) {
        this.srcEndDate = srcEndDate;
    }

    /**
     * Replacing the start alone leaves srcEndDate untouched, so both setters are needed to move
     * the whole period.
     */
    public final void setSrcStartDate(String srcStartDate) {
        this.srcStartDate = srcStartDate;
    }
}
