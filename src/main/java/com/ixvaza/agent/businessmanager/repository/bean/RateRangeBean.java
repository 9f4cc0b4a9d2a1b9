/*
 * Holds eighty-eight string values, one field for each combination of a group prefix (dPos,
 * dqHPos, dqPos, mPos), an optional Hd marker, a family name and a trailing suffix such as D, T,
 * Fd or Fj. Each field is reached only through its own final getter and setter, and the class does
 * no parsing, range checking or cross-field validation, so a reader gets back exactly the string
 * that was last stored. Fields start as null and stay null until their setter runs, so a reader
 * cannot tell an unset value from one explicitly set to null. Instances are built empty and filled
 * one field at a time.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

/**
 * Final and with no declared constructor, so the only way to build one is the implicit no-argument
 * constructor followed by setters. No equals, hashCode or toString is declared, so two beans
 * holding identical strings are equal only if they are the same object.
 */
public final class RateRangeBean {

    /**
     * The dPos group has thirty fields in fourteen families: seven plain families and the same
     * seven with an Hd marker. Each family has a D and a T value, and only Jj and HdJj add an Fd
     * value. This group has no Fj value at all, unlike dqHPos, dqPos and mPos.
     */
    private String dPosDjD;
    private String dPosDjT;
    private String dPosEwmD;
    private String dPosEwmT;
    private String dPosHdDjD;
    private String dPosHdDjT;
    private String dPosHdEwmD;
    private String dPosHdEwmT;
    private String dPosHdJjD;
    /**
     * Fd appears in every group but only beside a Jj family: here and in dPosJjFd, dqHPosJjFd,
     * dqPosJjFd, mPosHdJjFd and mPosJjFd.
     */
    private String dPosHdJjFd;
    private String dPosHdJjT;
    private String dPosHdWxD;
    private String dPosHdWxT;
    private String dPosHdYDD;
    private String dPosHdYDT;
    private String dPosHdYJD;
    private String dPosHdYJT;
    private String dPosHdZfbD;
    private String dPosHdZfbT;
    private String dPosJjD;
    private String dPosJjFd;
    private String dPosJjT;
    private String dPosWxD;
    private String dPosWxT;
    private String dPosYDD;
    private String dPosYDT;
    private String dPosYJD;
    private String dPosYJT;
    private String dPosZfbD;
    private String dPosZfbT;

    /**
     * The dqHPos group has just seven fields and covers only the Dj and Jj families: Dj has D, Fj
     * and T, and Jj adds Fd to make four.
     */
    private String dqHPosDjD;
    private String dqHPosDjFj;
    private String dqHPosDjT;
    private String dqHPosJjD;
    private String dqHPosJjFd;
    private String dqHPosJjFj;
    private String dqHPosJjT;

    /**
     * The dqPos group has seventeen fields and no Hd variants. Dj has D, Fj and T; Jj has D, Fd,
     * Fj and T; and the other five families (Ewm, Wx, YD, YJ, Zfb) have only D and T.
     */
    private String dqPosDjD;
    private String dqPosDjFj;
    private String dqPosDjT;
    private String dqPosEwmD;
    private String dqPosEwmT;
    private String dqPosJjD;
    private String dqPosJjFd;
    private String dqPosJjFj;
    private String dqPosJjT;
    private String dqPosWxD;
    private String dqPosWxT;
    private String dqPosYDD;
    private String dqPosYDT;
    private String dqPosYJD;
    private String dqPosYJT;
    private String dqPosZfbD;
    private String dqPosZfbT;

    /**
     * The mPos group has thirty-four fields: the same fourteen families as dPos, plus an Fj value
     * on Dj, HdDj, Jj and HdJj. That makes it the only group with an Fj value on an Hd family.
     */
    private String mPosDjD;
    private String mPosDjFj;
    private String mPosDjT;
    private String mPosEwmD;
    private String mPosEwmT;
    private String mPosHdDjD;
    private String mPosHdDjFj;
    private String mPosHdDjT;
    private String mPosHdEwmD;
    private String mPosHdEwmT;
    private String mPosHdJjD;
    private String mPosHdJjFd;
    private String mPosHdJjFj;
    private String mPosHdJjT;
    private String mPosHdWxD;
    private String mPosHdWxT;
    private String mPosHdYDD;
    private String mPosHdYDT;
    private String mPosHdYJD;
    private String mPosHdYJT;
    private String mPosHdZfbD;
    private String mPosHdZfbT;
    private String mPosJjD;
    private String mPosJjFd;
    private String mPosJjFj;
    private String mPosJjT;
    private String mPosWxD;
    private String mPosWxT;
    private String mPosYDD;
    private String mPosYDT;
    private String mPosYJD;
    private String mPosYJT;
    private String mPosZfbD;
    private String mPosZfbT;

    /**
     * Each getter returns its field's reference directly, with no default or fallback. A value
     * never set comes back as null and an empty string comes back empty, so callers have to handle
     * both cases. Getters follow field order, starting with the dPos group.
     */
    public final String getDPosDjD() {
        return dPosDjD;
    }
    public final String getDPosDjT() {
        return dPosDjT;
    }
    public final String getDPosEwmD() {
        return dPosEwmD;
    }
    public final String getDPosEwmT() {
        return dPosEwmT;
    }
    /**
     * Hd getters are separate from their plain counterparts: getDPosHdDjD does not fall back to
     * getDPosDjD when it is null, nor the other way round.
     */
    public final String getDPosHdDjD() {
        return dPosHdDjD;
    }
    public final String getDPosHdDjT() {
        return dPosHdDjT;
    }
    public final String getDPosHdEwmD() {
        return dPosHdEwmD;
    }
    public final String getDPosHdEwmT() {
        return dPosHdEwmT;
    }
    public final String getDPosHdJjD() {
        return dPosHdJjD;
    }
    public final String getDPosHdJjFd() {
        return dPosHdJjFd;
    }
    public final String getDPosHdJjT() {
        return dPosHdJjT;
    }
    public final String getDPosHdWxD() {
        return dPosHdWxD;
    }
    public final String getDPosHdWxT() {
        return dPosHdWxT;
    }
    public final String getDPosHdYDD() {
        return dPosHdYDD;
    }
    public final String getDPosHdYDT() {
        return dPosHdYDT;
    }
    public final String getDPosHdYJD() {
        return dPosHdYJD;
    }
    public final String getDPosHdYJT() {
        return dPosHdYJT;
    }
    public final String getDPosHdZfbD() {
        return dPosHdZfbD;
    }
    public final String getDPosHdZfbT() {
        return dPosHdZfbT;
    }
    public final String getDPosJjD() {
        return dPosJjD;
    }
    public final String getDPosJjFd() {
        return dPosJjFd;
    }
    public final String getDPosJjT() {
        return dPosJjT;
    }
    public final String getDPosWxD() {
        return dPosWxD;
    }
    public final String getDPosWxT() {
        return dPosWxT;
    }
    public final String getDPosYDD() {
        return dPosYDD;
    }
    public final String getDPosYDT() {
        return dPosYDT;
    }
    public final String getDPosYJD() {
        return dPosYJD;
    }
    public final String getDPosYJT() {
        return dPosYJT;
    }
    public final String getDPosZfbD() {
        return dPosZfbD;
    }
    public final String getDPosZfbT() {
        return dPosZfbT;
    }
    /**
     * Under the JavaBeans Introspector rule, a name whose first two letters are both capitals
     * keeps its case. So getDPosDjD and getMPosDjD give properties DPosDjD and MPosDjD, whose case
     * differs from their fields, while getDqHPosDjD here decapitalizes to dqHPosDjD and matches
     * its field. A tool that reads properties from accessor names rather than fields therefore
     * sees two naming styles in this one class.
     */
    public final String getDqHPosDjD() {
        return dqHPosDjD;
    }
    public final String getDqHPosDjFj() {
        return dqHPosDjFj;
    }
    public final String getDqHPosDjT() {
        return dqHPosDjT;
    }
    public final String getDqHPosJjD() {
        return dqHPosJjD;
    }
    public final String getDqHPosJjFd() {
        return dqHPosJjFd;
    }
    public final String getDqHPosJjFj() {
        return dqHPosJjFj;
    }
    public final String getDqHPosJjT() {
        return dqHPosJjT;
    }
    public final String getDqPosDjD() {
        return dqPosDjD;
    }
    public final String getDqPosDjFj() {
        return dqPosDjFj;
    }
    public final String getDqPosDjT() {
        return dqPosDjT;
    }
    public final String getDqPosEwmD() {
        return dqPosEwmD;
    }
    public final String getDqPosEwmT() {
        return dqPosEwmT;
    }
    public final String getDqPosJjD() {
        return dqPosJjD;
    }
    public final String getDqPosJjFd() {
        return dqPosJjFd;
    }
    public final String getDqPosJjFj() {
        return dqPosJjFj;
    }
    public final String getDqPosJjT() {
        return dqPosJjT;
    }
    public final String getDqPosWxD() {
        return dqPosWxD;
    }
    public final String getDqPosWxT() {
        return dqPosWxT;
    }
    public final String getDqPosYDD() {
        return dqPosYDD;
    }
    public final String getDqPosYDT() {
        return dqPosYDT;
    }
    public final String getDqPosYJD() {
        return dqPosYJD;
    }
    public final String getDqPosYJT() {
        return dqPosYJT;
    }
    public final String getDqPosZfbD() {
        return dqPosZfbD;
    }
    public final String getDqPosZfbT() {
        return dqPosZfbT;
    }
    /**
     * The mPos getters include four Fj readers (Dj, HdDj, Jj, HdJj) with no dPos counterpart, so
     * copying values from mPos to dPos by matching names leaves those four with nowhere to go.
     */
    public final String getMPosDjD() {
        return mPosDjD;
    }
    public final String getMPosDjFj() {
        return mPosDjFj;
    }
    public final String getMPosDjT() {
        return mPosDjT;
    }
    public final String getMPosEwmD() {
        return mPosEwmD;
    }
    public final String getMPosEwmT() {
        return mPosEwmT;
    }
    public final String getMPosHdDjD() {
        return mPosHdDjD;
    }
    public final String getMPosHdDjFj() {
        return mPosHdDjFj;
    }
    public final String getMPosHdDjT() {
        return mPosHdDjT;
    }
    public final String getMPosHdEwmD() {
        return mPosHdEwmD;
    }
    public final String getMPosHdEwmT() {
        return mPosHdEwmT;
    }
    public final String getMPosHdJjD() {
        return mPosHdJjD;
    }
    public final String getMPosHdJjFd() {
        return mPosHdJjFd;
    }
    public final String getMPosHdJjFj() {
        return mPosHdJjFj;
    }
    public final String getMPosHdJjT() {
        return mPosHdJjT;
    }
    public final String getMPosHdWxD() {
        return mPosHdWxD;
    }
    public final String getMPosHdWxT() {
        return mPosHdWxT;
    }
    public final String getMPosHdYDD() {
        return mPosHdYDD;
    }
    public final String getMPosHdYDT() {
        return mPosHdYDT;
    }
    public final String getMPosHdYJD() {
        return mPosHdYJD;
    }
    public final String getMPosHdYJT() {
        return mPosHdYJT;
    }
    public final String getMPosHdZfbD() {
        return mPosHdZfbD;
    }
    public final String getMPosHdZfbT() {
        return mPosHdZfbT;
    }
    public final String getMPosJjD() {
        return mPosJjD;
    }
    public final String getMPosJjFd() {
        return mPosJjFd;
    }
    public final String getMPosJjFj() {
        return mPosJjFj;
    }
    public final String getMPosJjT() {
        return mPosJjT;
    }
    public final String getMPosWxD() {
        return mPosWxD;
    }
    public final String getMPosWxT() {
        return mPosWxT;
    }
    public final String getMPosYDD() {
        return mPosYDD;
    }
    public final String getMPosYDT() {
        return mPosYDT;
    }
    public final String getMPosYJD() {
        return mPosYJD;
    }
    public final String getMPosYJT() {
        return mPosYJT;
    }
    public final String getMPosZfbD() {
        return mPosZfbD;
    }
    public final String getMPosZfbT() {
        return mPosZfbT;
    }
    /**
     * Each setter overwrites its field with the argument as given, with no trimming, parsing or
     * range check, and it accepts null or an empty string. For example, setDPosDjD("0.60")
     * followed by getDPosDjD() returns "0.60", not "0.6", so two beans holding the same number
     * written differently hold different strings.
     */
    public final void setDPosDjD(String value) {
        dPosDjD = value;
    }
    public final void setDPosDjT(String value) {
        dPosDjT = value;
    }
    public final void setDPosEwmD(String value) {
        dPosEwmD = value;
    }
    public final void setDPosEwmT(String value) {
        dPosEwmT = value;
    }
    public final void setDPosHdDjD(String value) {
        dPosHdDjD = value;
    }
    public final void setDPosHdDjT(String value) {
        dPosHdDjT = value;
    }
    public final void setDPosHdEwmD(String value) {
        dPosHdEwmD = value;
    }
    public final void setDPosHdEwmT(String value) {
        dPosHdEwmT = value;
    }
    public final void setDPosHdJjD(String value) {
        dPosHdJjD = value;
    }
    public final void setDPosHdJjFd(String value) {
        dPosHdJjFd = value;
    }
    public final void setDPosHdJjT(String value) {
        dPosHdJjT = value;
    }
    public final void setDPosHdWxD(String value) {
        dPosHdWxD = value;
    }
    public final void setDPosHdWxT(String value) {
        dPosHdWxT = value;
    }
    public final void setDPosHdYDD(String value) {
        dPosHdYDD = value;
    }
    public final void setDPosHdYDT(String value) {
        dPosHdYDT = value;
    }
    public final void setDPosHdYJD(String value) {
        dPosHdYJD = value;
    }
    public final void setDPosHdYJT(String value) {
        dPosHdYJT = value;
    }
    public final void setDPosHdZfbD(String value) {
        dPosHdZfbD = value;
    }
    public final void setDPosHdZfbT(String value) {
        dPosHdZfbT = value;
    }
    public final void setDPosJjD(String value) {
        dPosJjD = value;
    }
    public final void setDPosJjFd(String value) {
        dPosJjFd = value;
    }
    public final void setDPosJjT(String value) {
        dPosJjT = value;
    }
    public final void setDPosWxD(String value) {
        dPosWxD = value;
    }
    public final void setDPosWxT(String value) {
        dPosWxT = value;
    }
    public final void setDPosYDD(String value) {
        dPosYDD = value;
    }
    public final void setDPosYDT(String value) {
        dPosYDT = value;
    }
    public final void setDPosYJD(String value) {
        dPosYJD = value;
    }
    public final void setDPosYJT(String value) {
        dPosYJT = value;
    }
    public final void setDPosZfbD(String value) {
        dPosZfbD = value;
    }
    public final void setDPosZfbT(String value) {
        dPosZfbT = value;
    }
    /**
     * Setters are independent: setting dqHPosJjD leaves dqHPosJjFd, dqHPosJjFj and dqHPosJjT
     * untouched. The class enforces no rule that ties the values of one family together.
     */
    public final void setDqHPosDjD(String value) {
        dqHPosDjD = value;
    }
    public final void setDqHPosDjFj(String value) {
        dqHPosDjFj = value;
    }
    public final void setDqHPosDjT(String value) {
        dqHPosDjT = value;
    }
    public final void setDqHPosJjD(String value) {
        dqHPosJjD = value;
    }
    public final void setDqHPosJjFd(String value) {
        dqHPosJjFd = value;
    }
    public final void setDqHPosJjFj(String value) {
        dqHPosJjFj = value;
    }
    public final void setDqHPosJjT(String value) {
        dqHPosJjT = value;
    }
    public final void setDqPosDjD(String value) {
        dqPosDjD = value;
    }
    public final void setDqPosDjFj(String value) {
        dqPosDjFj = value;
    }
    public final void setDqPosDjT(String value) {
        dqPosDjT = value;
    }
    public final void setDqPosEwmD(String value) {
        dqPosEwmD = value;
    }
    public final void setDqPosEwmT(String value) {
        dqPosEwmT = value;
    }
    public final void setDqPosJjD(String value) {
        dqPosJjD = value;
    }
    public final void setDqPosJjFd(String value) {
        dqPosJjFd = value;
    }
    public final void setDqPosJjFj(String value) {
        dqPosJjFj = value;
    }
    public final void setDqPosJjT(String value) {
        dqPosJjT = value;
    }
    public final void setDqPosWxD(String value) {
        dqPosWxD = value;
    }
    public final void setDqPosWxT(String value) {
        dqPosWxT = value;
    }
    public final void setDqPosYDD(String value) {
        dqPosYDD = value;
    }
    public final void setDqPosYDT(String value) {
        dqPosYDT = value;
    }
    public final void setDqPosYJD(String value) {
        dqPosYJD = value;
    }
    public final void setDqPosYJT(String value) {
        dqPosYJT = value;
    }
    public final void setDqPosZfbD(String value) {
        dqPosZfbD = value;
    }
    public final void setDqPosZfbT(String value) {
        dqPosZfbT = value;
    }
    /**
     * The mPos setters are the only ones that can store an Fj value on an Hd family, through
     * setMPosHdDjFj and setMPosHdJjFj.
     */
    public final void setMPosDjD(String value) {
        mPosDjD = value;
    }
    public final void setMPosDjFj(String value) {
        mPosDjFj = value;
    }
    public final void setMPosDjT(String value) {
        mPosDjT = value;
    }
    public final void setMPosEwmD(String value) {
        mPosEwmD = value;
    }
    public final void setMPosEwmT(String value) {
        mPosEwmT = value;
    }
    public final void setMPosHdDjD(String value) {
        mPosHdDjD = value;
    }
    public final void setMPosHdDjFj(String value) {
        mPosHdDjFj = value;
    }
    public final void setMPosHdDjT(String value) {
        mPosHdDjT = value;
    }
    public final void setMPosHdEwmD(String value) {
        mPosHdEwmD = value;
    }
    public final void setMPosHdEwmT(String value) {
        mPosHdEwmT = value;
    }
    public final void setMPosHdJjD(String value) {
        mPosHdJjD = value;
    }
    public final void setMPosHdJjFd(String value) {
        mPosHdJjFd = value;
    }
    public final void setMPosHdJjFj(String value) {
        mPosHdJjFj = value;
    }
    public final void setMPosHdJjT(String value) {
        mPosHdJjT = value;
    }
    public final void setMPosHdWxD(String value) {
        mPosHdWxD = value;
    }
    public final void setMPosHdWxT(String value) {
        mPosHdWxT = value;
    }
    public final void setMPosHdYDD(String value) {
        mPosHdYDD = value;
    }
    public final void setMPosHdYDT(String value) {
        mPosHdYDT = value;
    }
    public final void setMPosHdYJD(String value) {
        mPosHdYJD = value;
    }
    public final void setMPosHdYJT(String value) {
        mPosHdYJT = value;
    }
    public final void setMPosHdZfbD(String value) {
        mPosHdZfbD = value;
    }
    public final void setMPosHdZfbT(String value) {
        mPosHdZfbT = value;
    }
    public final void setMPosJjD(String value) {
        mPosJjD = value;
    }
    public final void setMPosJjFd(String value) {
        mPosJjFd = value;
    }
    public final void setMPosJjFj(String value) {
        mPosJjFj = value;
    }
    public final void setMPosJjT(String value) {
        mPosJjT = value;
    }
    public final void setMPosWxD(String value) {
        mPosWxD = value;
    }
    public final void setMPosWxT(String value) {
        mPosWxT = value;
    }
    public final void setMPosYDD(String value) {
        mPosYDD = value;
    }
    public final void setMPosYDT(String value) {
        mPosYDT = value;
    }
    public final void setMPosYJD(String value) {
        mPosYJD = value;
    }
    public final void setMPosYJT(String value) {
        mPosYJT = value;
    }
    public final void setMPosZfbD(String value) {
        mPosZfbD = value;
    }
    /**
     * Every field has exactly one setter like this and one getter, so a new field cannot be read
     * or written until both are written.
     */
    public final void setMPosZfbT(String value) {
        mPosZfbT = value;
    }

}
