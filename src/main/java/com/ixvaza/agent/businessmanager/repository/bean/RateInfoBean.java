/*
 * Carries a flat record of 97 string values, each reached through its own getter and setter pair
 * with no other logic. Callers fill an instance field by field through the setters and read values
 * back through the getters. No method reads or changes any field but its own. Nothing is computed,
 * parsed, checked or defaulted, so every value comes back exactly as it was stored, and any field
 * never set reads as null.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

/**
 * Declared final, and every accessor is final too, so no subclass can add validation or change how
 * a property is stored or read. The class declares no constructor, so the implicit public
 * no-argument one creates an instance with all fields null. It overrides none of equals, hashCode
 * or toString. Two instances holding the same strings are therefore still unequal and print in the
 * default Object form, so code that compares or logs these records must compare the properties
 * itself.
 */
public final class RateInfoBean {

    /**
     * Stored as text like every other field here. The class never checks or trims it, so an empty
     * string, surrounding spaces and null are all kept as given.
     */
    private String agentNum;

    /**
     * Kept as a String, and nothing here converts it, so a caller that needs a number must parse
     * it itself. A stored "0.50" comes back as "0.50", not "0.5", because no rounding or
     * normalising happens.
     */
    private String agentTailMoneyPro;

    /**
     * Opens the group of 34 fields prefixed with d. Each name combines an optional Hd part, a
     * middle part from Dj, Ewm, Jj, Wx, YD, YJ or Zfb, and a closing suffix. Every middle part has
     * a D and a T field, Dj and Jj also carry Fj, and only Jj carries Fd. With and without Hd that
     * gives 14 D and T pairs plus 6 extra fields, which makes 34. The m group repeats this set
     * name for name, so a change to one group leaves the two lists out of step unless the other is
     * changed to match.
     */
    private String dPosDjD;

    private String dPosDjFj;

    private String dPosDjT;

    private String dPosEwmD;

    private String dPosEwmT;

    private String dPosHdDjD;

    private String dPosHdDjFj;

    private String dPosHdDjT;

    private String dPosHdEwmD;

    private String dPosHdEwmT;

    private String dPosHdJjD;

    private String dPosHdJjFd;

    private String dPosHdJjFj;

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

    private String dPosJjFj;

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
     * Starts the dqH group of seven fields, which holds only the Dj and Jj middle parts: D, Fj and
     * T for Dj, and D, Fd, Fj and T for Jj. Unlike the d and m groups, it has no Hd variants.
     */
    private String dqHPosDjD;

    private String dqHPosDjFj;

    private String dqHPosDjT;

    private String dqHPosJjD;

    private String dqHPosJjFd;

    private String dqHPosJjFj;

    private String dqHPosJjT;

    /**
     * Starts the dq group of 17 fields. It has all seven middle parts of the d group with their D
     * and T fields, plus Fj on Dj and Jj and Fd on Jj, but none of the Hd variants.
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
     * Starts the m group, whose 34 names match the d group one for one after the prefix, for
     * example mPosHdJjFd alongside dPosHdJjFd.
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
     * Held as free text, so a caller comparing it against known values must match case and spacing
     * exactly. Nothing here restricts it to a fixed set.
     */
    private String rateType;

    /**
     * A null here means either that the value was never set or that null was passed to its setter.
     * Nothing in the class tells these two cases apart.
     */
    private String returnMoney;

    /**
     * Holds a String only, like every other field, and whatever a caller stores comes back
     * unchanged.
     */
    private String returnObject;

    /**
     * Each getter returns the stored reference directly. Because String is immutable, a caller
     * cannot change the bean's state through a returned value, and the only way to change a field
     * is its setter.
     */
    public final String getAgentNum() {
        return this.agentNum;
    }

    public final String getAgentTailMoneyPro() {
        return this.agentTailMoneyPro;
    }

    /**
     * Under the JavaBeans decapitalization rule, a name after get whose first two letters are both
     * uppercase keeps its case. This getter therefore exposes the property DPosDjD rather than
     * dPosDjD, and the same holds for every d and m getter. By contrast, getDqPosDjD decapitalizes
     * to dqPosDjD because its second letter is lowercase. Tools that find properties through
     * java.beans introspection need the capitalized form for the d and m groups.
     */
    public final String getDPosDjD() {
        return this.dPosDjD;
    }

    public final String getDPosDjFj() {
        return this.dPosDjFj;
    }

    public final String getDPosDjT() {
        return this.dPosDjT;
    }

    public final String getDPosEwmD() {
        return this.dPosEwmD;
    }

    public final String getDPosEwmT() {
        return this.dPosEwmT;
    }

    public final String getDPosHdDjD() {
        return this.dPosHdDjD;
    }

    public final String getDPosHdDjFj() {
        return this.dPosHdDjFj;
    }

    public final String getDPosHdDjT() {
        return this.dPosHdDjT;
    }

    public final String getDPosHdEwmD() {
        return this.dPosHdEwmD;
    }

    public final String getDPosHdEwmT() {
        return this.dPosHdEwmT;
    }

    public final String getDPosHdJjD() {
        return this.dPosHdJjD;
    }

    public final String getDPosHdJjFd() {
        return this.dPosHdJjFd;
    }

    public final String getDPosHdJjFj() {
        return this.dPosHdJjFj;
    }

    public final String getDPosHdJjT() {
        return this.dPosHdJjT;
    }

    public final String getDPosHdWxD() {
        return this.dPosHdWxD;
    }

    public final String getDPosHdWxT() {
        return this.dPosHdWxT;
    }

    public final String getDPosHdYDD() {
        return this.dPosHdYDD;
    }

    public final String getDPosHdYDT() {
        return this.dPosHdYDT;
    }

    public final String getDPosHdYJD() {
        return this.dPosHdYJD;
    }

    public final String getDPosHdYJT() {
        return this.dPosHdYJT;
    }

    public final String getDPosHdZfbD() {
        return this.dPosHdZfbD;
    }

    public final String getDPosHdZfbT() {
        return this.dPosHdZfbT;
    }

    public final String getDPosJjD() {
        return this.dPosJjD;
    }

    public final String getDPosJjFd() {
        return this.dPosJjFd;
    }

    public final String getDPosJjFj() {
        return this.dPosJjFj;
    }

    public final String getDPosJjT() {
        return this.dPosJjT;
    }

    public final String getDPosWxD() {
        return this.dPosWxD;
    }

    public final String getDPosWxT() {
        return this.dPosWxT;
    }

    public final String getDPosYDD() {
        return this.dPosYDD;
    }

    public final String getDPosYDT() {
        return this.dPosYDT;
    }

    public final String getDPosYJD() {
        return this.dPosYJD;
    }

    public final String getDPosYJT() {
        return this.dPosYJT;
    }

    public final String getDPosZfbD() {
        return this.dPosZfbD;
    }

    public final String getDPosZfbT() {
        return this.dPosZfbT;
    }

    /**
     * Reads the first of the seven dqH fields. Like all getters here, it never substitutes a
     * default, so a caller reading a field that no setter filled gets null and must handle it
     * before parsing or comparing.
     */
    public final String getDqHPosDjD() {
        return this.dqHPosDjD;
    }

    public final String getDqHPosDjFj() {
        return this.dqHPosDjFj;
    }

    public final String getDqHPosDjT() {
        return this.dqHPosDjT;
    }

    public final String getDqHPosJjD() {
        return this.dqHPosJjD;
    }

    public final String getDqHPosJjFd() {
        return this.dqHPosJjFd;
    }

    public final String getDqHPosJjFj() {
        return this.dqHPosJjFj;
    }

    public final String getDqHPosJjT() {
        return this.dqHPosJjT;
    }

    public final String getDqPosDjD() {
        return this.dqPosDjD;
    }

    public final String getDqPosDjFj() {
        return this.dqPosDjFj;
    }

    public final String getDqPosDjT() {
        return this.dqPosDjT;
    }

    public final String getDqPosEwmD() {
        return this.dqPosEwmD;
    }

    public final String getDqPosEwmT() {
        return this.dqPosEwmT;
    }

    public final String getDqPosJjD() {
        return this.dqPosJjD;
    }

    public final String getDqPosJjFd() {
        return this.dqPosJjFd;
    }

    public final String getDqPosJjFj() {
        return this.dqPosJjFj;
    }

    public final String getDqPosJjT() {
        return this.dqPosJjT;
    }

    public final String getDqPosWxD() {
        return this.dqPosWxD;
    }

    public final String getDqPosWxT() {
        return this.dqPosWxT;
    }

    public final String getDqPosYDD() {
        return this.dqPosYDD;
    }

    public final String getDqPosYDT() {
        return this.dqPosYDT;
    }

    public final String getDqPosYJD() {
        return this.dqPosYJD;
    }

    public final String getDqPosYJT() {
        return this.dqPosYJT;
    }

    public final String getDqPosZfbD() {
        return this.dqPosZfbD;
    }

    public final String getDqPosZfbT() {
        return this.dqPosZfbT;
    }

    /**
     * Bean introspection sees getMPosDjD as the property MPosDjD, although the field itself is
     * mPosDjD. The same capitalized form applies to the other m getters below.
     */
    public final String getMPosDjD() {
        return this.mPosDjD;
    }

    public final String getMPosDjFj() {
        return this.mPosDjFj;
    }

    public final String getMPosDjT() {
        return this.mPosDjT;
    }

    public final String getMPosEwmD() {
        return this.mPosEwmD;
    }

    public final String getMPosEwmT() {
        return this.mPosEwmT;
    }

    public final String getMPosHdDjD() {
        return this.mPosHdDjD;
    }

    public final String getMPosHdDjFj() {
        return this.mPosHdDjFj;
    }

    public final String getMPosHdDjT() {
        return this.mPosHdDjT;
    }

    public final String getMPosHdEwmD() {
        return this.mPosHdEwmD;
    }

    public final String getMPosHdEwmT() {
        return this.mPosHdEwmT;
    }

    public final String getMPosHdJjD() {
        return this.mPosHdJjD;
    }

    public final String getMPosHdJjFd() {
        return this.mPosHdJjFd;
    }

    public final String getMPosHdJjFj() {
        return this.mPosHdJjFj;
    }

    public final String getMPosHdJjT() {
        return this.mPosHdJjT;
    }

    public final String getMPosHdWxD() {
        return this.mPosHdWxD;
    }

    public final String getMPosHdWxT() {
        return this.mPosHdWxT;
    }

    public final String getMPosHdYDD() {
        return this.mPosHdYDD;
    }

    public final String getMPosHdYDT() {
        return this.mPosHdYDT;
    }

    public final String getMPosHdYJD() {
        return this.mPosHdYJD;
    }

    public final String getMPosHdYJT() {
        return this.mPosHdYJT;
    }

    public final String getMPosHdZfbD() {
        return this.mPosHdZfbD;
    }

    public final String getMPosHdZfbT() {
        return this.mPosHdZfbT;
    }

    public final String getMPosJjD() {
        return this.mPosJjD;
    }

    public final String getMPosJjFd() {
        return this.mPosJjFd;
    }

    public final String getMPosJjFj() {
        return this.mPosJjFj;
    }

    public final String getMPosJjT() {
        return this.mPosJjT;
    }

    public final String getMPosWxD() {
        return this.mPosWxD;
    }

    public final String getMPosWxT() {
        return this.mPosWxT;
    }

    public final String getMPosYDD() {
        return this.mPosYDD;
    }

    public final String getMPosYDT() {
        return this.mPosYDT;
    }

    public final String getMPosYJD() {
        return this.mPosYJD;
    }

    public final String getMPosYJT() {
        return this.mPosYJT;
    }

    public final String getMPosZfbD() {
        return this.mPosZfbD;
    }

    public final String getMPosZfbT() {
        return this.mPosZfbT;
    }

    /**
     * Returns the last text set, with no check against a list of allowed values, and null if it
     * was never filled.
     */
    public final String getRateType() {
        return this.rateType;
    }

    public final String getReturnMoney() {
        return this.returnMoney;
    }

    public final String getReturnObject() {
        return this.returnObject;
    }

    /**
     * Each setter replaces the field with the given reference, with no null, trimming or format
     * check. Calling it twice keeps only the second value, and passing null returns the field to
     * its initial state.
     */
    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final void setAgentTailMoneyPro(String agentTailMoneyPro) {
        this.agentTailMoneyPro = agentTailMoneyPro;
    }

    /**
     * Setter parameters share their field's name, so the this. prefix is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself and the field would
     * stay unchanged.
     */
    public final void setDPosDjD(String dPosDjD) {
        this.dPosDjD = dPosDjD;
    }

    public final void setDPosDjFj(String dPosDjFj) {
        this.dPosDjFj = dPosDjFj;
    }

    public final void setDPosDjT(String dPosDjT) {
        this.dPosDjT = dPosDjT;
    }

    public final void setDPosEwmD(String dPosEwmD) {
        this.dPosEwmD = dPosEwmD;
    }

    public final void setDPosEwmT(String dPosEwmT) {
        this.dPosEwmT = dPosEwmT;
    }

    public final void setDPosHdDjD(String dPosHdDjD) {
        this.dPosHdDjD = dPosHdDjD;
    }

    public final void setDPosHdDjFj(String dPosHdDjFj) {
        this.dPosHdDjFj = dPosHdDjFj;
    }

    public final void setDPosHdDjT(String dPosHdDjT) {
        this.dPosHdDjT = dPosHdDjT;
    }

    public final void setDPosHdEwmD(String dPosHdEwmD) {
        this.dPosHdEwmD = dPosHdEwmD;
    }

    public final void setDPosHdEwmT(String dPosHdEwmT) {
        this.dPosHdEwmT = dPosHdEwmT;
    }

    public final void setDPosHdJjD(String dPosHdJjD) {
        this.dPosHdJjD = dPosHdJjD;
    }

    public final void setDPosHdJjFd(String dPosHdJjFd) {
        this.dPosHdJjFd = dPosHdJjFd;
    }

    public final void setDPosHdJjFj(String dPosHdJjFj) {
        this.dPosHdJjFj = dPosHdJjFj;
    }

    public final void setDPosHdJjT(String dPosHdJjT) {
        this.dPosHdJjT = dPosHdJjT;
    }

    public final void setDPosHdWxD(String dPosHdWxD) {
        this.dPosHdWxD = dPosHdWxD;
    }

    public final void setDPosHdWxT(String dPosHdWxT) {
        this.dPosHdWxT = dPosHdWxT;
    }

    public final void setDPosHdYDD(String dPosHdYDD) {
        this.dPosHdYDD = dPosHdYDD;
    }

    public final void setDPosHdYDT(String dPosHdYDT) {
        this.dPosHdYDT = dPosHdYDT;
    }

    public final void setDPosHdYJD(String dPosHdYJD) {
        this.dPosHdYJD = dPosHdYJD;
    }

    public final void setDPosHdYJT(String dPosHdYJT) {
        this.dPosHdYJT = dPosHdYJT;
    }

    public final void setDPosHdZfbD(String dPosHdZfbD) {
        this.dPosHdZfbD = dPosHdZfbD;
    }

    public final void setDPosHdZfbT(String dPosHdZfbT) {
        this.dPosHdZfbT = dPosHdZfbT;
    }

    public final void setDPosJjD(String dPosJjD) {
        this.dPosJjD = dPosJjD;
    }

    public final void setDPosJjFd(String dPosJjFd) {
        this.dPosJjFd = dPosJjFd;
    }

    public final void setDPosJjFj(String dPosJjFj) {
        this.dPosJjFj = dPosJjFj;
    }

    public final void setDPosJjT(String dPosJjT) {
        this.dPosJjT = dPosJjT;
    }

    public final void setDPosWxD(String dPosWxD) {
        this.dPosWxD = dPosWxD;
    }

    public final void setDPosWxT(String dPosWxT) {
        this.dPosWxT = dPosWxT;
    }

    public final void setDPosYDD(String dPosYDD) {
        this.dPosYDD = dPosYDD;
    }

    public final void setDPosYDT(String dPosYDT) {
        this.dPosYDT = dPosYDT;
    }

    public final void setDPosYJD(String dPosYJD) {
        this.dPosYJD = dPosYJD;
    }

    public final void setDPosYJT(String dPosYJT) {
        this.dPosYJT = dPosYJT;
    }

    public final void setDPosZfbD(String dPosZfbD) {
        this.dPosZfbD = dPosZfbD;
    }

    public final void setDPosZfbT(String dPosZfbT) {
        this.dPosZfbT = dPosZfbT;
    }

    /**
     * Writes to the dqH fields are independent of the dq fields with the same middle part and
     * suffix, such as dqPosDjD. Setting one leaves the other untouched, so a caller that wants
     * both filled must call both setters.
     */
    public final void setDqHPosDjD(String dqHPosDjD) {
        this.dqHPosDjD = dqHPosDjD;
    }

    public final void setDqHPosDjFj(String dqHPosDjFj) {
        this.dqHPosDjFj = dqHPosDjFj;
    }

    public final void setDqHPosDjT(String dqHPosDjT) {
        this.dqHPosDjT = dqHPosDjT;
    }

    public final void setDqHPosJjD(String dqHPosJjD) {
        this.dqHPosJjD = dqHPosJjD;
    }

    public final void setDqHPosJjFd(String dqHPosJjFd) {
        this.dqHPosJjFd = dqHPosJjFd;
    }

    public final void setDqHPosJjFj(String dqHPosJjFj) {
        this.dqHPosJjFj = dqHPosJjFj;
    }

    public final void setDqHPosJjT(String dqHPosJjT) {
        this.dqHPosJjT = dqHPosJjT;
    }

    public final void setDqPosDjD(String dqPosDjD) {
        this.dqPosDjD = dqPosDjD;
    }

    public final void setDqPosDjFj(String dqPosDjFj) {
        this.dqPosDjFj = dqPosDjFj;
    }

    public final void setDqPosDjT(String dqPosDjT) {
        this.dqPosDjT = dqPosDjT;
    }

    public final void setDqPosEwmD(String dqPosEwmD) {
        this.dqPosEwmD = dqPosEwmD;
    }

    public final void setDqPosEwmT(String dqPosEwmT) {
        this.dqPosEwmT = dqPosEwmT;
    }

    public final void setDqPosJjD(String dqPosJjD) {
        this.dqPosJjD = dqPosJjD;
    }

    public final void setDqPosJjFd(String dqPosJjFd) {
        this.dqPosJjFd = dqPosJjFd;
    }

    public final void setDqPosJjFj(String dqPosJjFj) {
        this.dqPosJjFj = dqPosJjFj;
    }

    public final void setDqPosJjT(String dqPosJjT) {
        this.dqPosJjT = dqPosJjT;
    }

    public final void setDqPosWxD(String dqPosWxD) {
        this.dqPosWxD = dqPosWxD;
    }

    public final void setDqPosWxT(String dqPosWxT) {
        this.dqPosWxT = dqPosWxT;
    }

    public final void setDqPosYDD(String dqPosYDD) {
        this.dqPosYDD = dqPosYDD;
    }

    public final void setDqPosYDT(String dqPosYDT) {
        this.dqPosYDT = dqPosYDT;
    }

    public final void setDqPosYJD(String dqPosYJD) {
        this.dqPosYJD = dqPosYJD;
    }

    public final void setDqPosYJT(String dqPosYJT) {
        this.dqPosYJT = dqPosYJT;
    }

    public final void setDqPosZfbD(String dqPosZfbD) {
        this.dqPosZfbD = dqPosZfbD;
    }

    public final void setDqPosZfbT(String dqPosZfbT) {
        this.dqPosZfbT = dqPosZfbT;
    }

    /**
     * The m setters mirror the d setters name for name and, like them, touch only their own field.
     * No setter here copies a value into the matching field of another group.
     */
    public final void setMPosDjD(String mPosDjD) {
        this.mPosDjD = mPosDjD;
    }

    public final void setMPosDjFj(String mPosDjFj) {
        this.mPosDjFj = mPosDjFj;
    }

    public final void setMPosDjT(String mPosDjT) {
        this.mPosDjT = mPosDjT;
    }

    public final void setMPosEwmD(String mPosEwmD) {
        this.mPosEwmD = mPosEwmD;
    }

    public final void setMPosEwmT(String mPosEwmT) {
        this.mPosEwmT = mPosEwmT;
    }

    public final void setMPosHdDjD(String mPosHdDjD) {
        this.mPosHdDjD = mPosHdDjD;
    }

    public final void setMPosHdDjFj(String mPosHdDjFj) {
        this.mPosHdDjFj = mPosHdDjFj;
    }

    public final void setMPosHdDjT(String mPosHdDjT) {
        this.mPosHdDjT = mPosHdDjT;
    }

    public final void setMPosHdEwmD(String mPosHdEwmD) {
        this.mPosHdEwmD = mPosHdEwmD;
    }

    public final void setMPosHdEwmT(String mPosHdEwmT) {
        this.mPosHdEwmT = mPosHdEwmT;
    }

    public final void setMPosHdJjD(String mPosHdJjD) {
        this.mPosHdJjD = mPosHdJjD;
    }

    public final void setMPosHdJjFd(String mPosHdJjFd) {
        this.mPosHdJjFd = mPosHdJjFd;
    }

    public final void setMPosHdJjFj(String mPosHdJjFj) {
        this.mPosHdJjFj = mPosHdJjFj;
    }

    public final void setMPosHdJjT(String mPosHdJjT) {
        this.mPosHdJjT = mPosHdJjT;
    }

    public final void setMPosHdWxD(String mPosHdWxD) {
        this.mPosHdWxD = mPosHdWxD;
    }

    public final void setMPosHdWxT(String mPosHdWxT) {
        this.mPosHdWxT = mPosHdWxT;
    }

    public final void setMPosHdYDD(String mPosHdYDD) {
        this.mPosHdYDD = mPosHdYDD;
    }

    public final void setMPosHdYDT(String mPosHdYDT) {
        this.mPosHdYDT = mPosHdYDT;
    }

    public final void setMPosHdYJD(String mPosHdYJD) {
        this.mPosHdYJD = mPosHdYJD;
    }

    public final void setMPosHdYJT(String mPosHdYJT) {
        this.mPosHdYJT = mPosHdYJT;
    }

    public final void setMPosHdZfbD(String mPosHdZfbD) {
        this.mPosHdZfbD = mPosHdZfbD;
    }

    public final void setMPosHdZfbT(String mPosHdZfbT) {
        this.mPosHdZfbT = mPosHdZfbT;
    }

    public final void setMPosJjD(String mPosJjD) {
        this.mPosJjD = mPosJjD;
    }

    public final void setMPosJjFd(String mPosJjFd) {
        this.mPosJjFd = mPosJjFd;
    }

    public final void setMPosJjFj(String mPosJjFj) {
        this.mPosJjFj = mPosJjFj;
    }

    public final void setMPosJjT(String mPosJjT) {
        this.mPosJjT = mPosJjT;
    }

    public final void setMPosWxD(String mPosWxD) {
        this.mPosWxD = mPosWxD;
    }

    public final void setMPosWxT(String mPosWxT) {
        this.mPosWxT = mPosWxT;
    }

    public final void setMPosYDD(String mPosYDD) {
        this.mPosYDD = mPosYDD;
    }

    public final void setMPosYDT(String mPosYDT) {
        this.mPosYDT = mPosYDT;
    }

    public final void setMPosYJD(String mPosYJD) {
        this.mPosYJD = mPosYJD;
    }

    public final void setMPosYJT(String mPosYJT) {
        this.mPosYJT = mPosYJT;
    }

    public final void setMPosZfbD(String mPosZfbD) {
        this.mPosZfbD = mPosZfbD;
    }

    public final void setMPosZfbT(String mPosZfbT) {
        this.mPosZfbT = mPosZfbT;
    }

    /**
     * Accepts any string, and nothing ties this value to which of the other fields are filled, so
     * keeping them consistent is up to the caller.
     */
    public final void setRateType(String rateType) {
        this.rateType = rateType;
    }

    /**
     * Stores the text as given, so "10" and "10.00" stay different strings even if a caller later
     * parses both to the same number.
     */
    public final void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    /**
     * All mutation goes through these setters. None are synchronized, and the fields are neither
     * volatile nor final, so an instance shared across threads needs outside synchronization for
     * one thread's write to be visible to another thread's getter.
     */
    public final void setReturnObject(String returnObject) {
        this.returnObject = returnObject;
    }
}
