/*
 * Holds one set of merchant rate settings as plain strings, identified by a type string given at
 * construction. The values are grouped by card or channel, with VIP variants of several groups,
 * and each value has a matching range string. Callers fill the bean through its setters and read
 * it back through its getters. No method parses, compares or checks any value, and none reads
 * another field, so setters can be called in any order and only the caller gives the values
 * meaning. toString prints a fixed subset of the fields for logging or debugging.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

/**
 * Both the class and every accessor are final, so no subclass can change how a field is stored or
 * read. There is no equals or hashCode, so two beans with identical contents are still unequal,
 * and each counts separately in a HashSet. There is no synchronization, so a bean shared between
 * threads needs locking outside this class.
 */
public final class RateInfoAdapterBean {

    /**
     * This unprefixed group of surcharge and top_max, with their ranges, has a VIP copy with the
     * same suffixes further down, but the class never falls back from one group to the other.
     */
    private String surcharge;
    /**
     * Each of the 24 value fields has a companion ending in _range. The class stores the two
     * independently and never checks a value against its range. Keeping each pair consistent is up
     * to the caller.
     */
    private String surcharge_range;
    private String top_max;
    private String top_max_range;

    // 信用卡费率
    private String credit_t1;
    /**
     * The credit group has three values, t1, d0 and surcharge, each paired with a range. That
     * makes it one of two groups, with its VIP copy, to carry a surcharge for a specific card
     * kind.
     */
    private String credit_t1_range;
    private String credit_d0;
    private String credit_d0_range;
    private String credit_surcharge;
    private String credit_surcharge_range;
    // VIP信用卡费率
    private String vip_credit_t1;
    /**
     * These mirror the plain credit fields one for one, under a vip_ prefix, and are stored
     * separately. Setting credit_t1 leaves vip_credit_t1 null, and the reverse is also true.
     */
    private String vip_credit_t1_range;
    private String vip_credit_d0;
    private String vip_credit_d0_range;
    private String vip_credit_surcharge;
    private String vip_credit_surcharge_range;

    // VIP储蓄卡费率
    private String vip_surcharge;
    /**
     * These mirror surcharge, top_max and their ranges under a vip_ prefix, in the same order as
     * the group at the top of the class.
     */
    private String vip_surcharge_range;
    private String vip_top_max;
    private String vip_top_max_range;

    // 借记卡费率
    private String debit_t1;
    /**
     * Unlike the credit groups, the debit groups carry only t1 and d0 values, each with a range,
     * and have no surcharge field.
     */
    private String debit_t1_range;
    private String debit_d0;
    private String debit_d0_range;

    // VIP借记卡费率
    private String vip_debit_t1;
    /**
     * These mirror the plain debit fields under a vip_ prefix, stored and returned separately from
     * them.
     */
    private String vip_debit_t1_range;
    private String vip_debit_d0;
    private String vip_debit_d0_range;

    // 云闪付费率
    private String ysf_debit_t1;
    /**
     * This group repeats the debit and credit split inside one prefix, giving four value and range
     * pairs. It has no surcharge or VIP copy.
     */
    private String ysf_debit_t1_range;
    private String ysf_debit_d0;
    private String ysf_debit_d0_range;
    private String ysf_credit_t1;
    private String ysf_credit_t1_range;
    private String ysf_credit_d0;
    private String ysf_credit_d0_range;

    // 支付宝费率
    private String zfbd;
    /**
     * This group and the two after it use single-letter d and t suffixes instead of the _d0 and
     * _t1 suffixes above. Nothing in the class maps one naming scheme onto the other, and each
     * holds two values with two ranges.
     */
    private String zfbd_range;
    private String zfbt;
    private String zfbt_range;

    // 微信费率
    private String wxd;
    /**
     * Same two-value shape as the group above: wxd and wxt with their ranges.
     */
    private String wxd_range;
    private String wxt;
    private String wxt_range;

    // 银联二维码
    private String yld;
    /**
     * Same two-value shape again: yld and ylt with their ranges.
     */
    private String yld_range;
    private String ylt;
    private String ylt_range;

    /**
     * This is the only field the constructor sets. Every other field keeps its default of null
     * until its setter runs.
     */
    private String type;

    /**
     * The constructor accepts any string, null included, without checking it. A bean built as new
     * RateInfoAdapterBean("A") has type "A" and all 48 rate and range fields null.
     */
    public RateInfoAdapterBean(String type) {
        this.type = type;
    }

    /**
     * Each getter returns the stored reference as is, with no default or conversion. A field that
     * was never set comes back as null, so callers must be ready for null on any of these.
     */
    public final String getCredit_d0() {
        return credit_d0;
    }

    public final String getCredit_d0_range() {
        return credit_d0_range;
    }

    public final String getCredit_surcharge() {
        return credit_surcharge;
    }

    public final String getCredit_surcharge_range() {
        return credit_surcharge_range;
    }

    public final String getCredit_t1() {
        return credit_t1;
    }

    public final String getCredit_t1_range() {
        return credit_t1_range;
    }

    public final String getDebit_d0() {
        return debit_d0;
    }

    public final String getDebit_d0_range() {
        return debit_d0_range;
    }

    public final String getDebit_t1() {
        return debit_t1;
    }

    public final String getDebit_t1_range() {
        return debit_t1_range;
    }

    public final String getSurcharge() {
        return surcharge;
    }

    public final String getSurcharge_range() {
        return surcharge_range;
    }

    public final String getTop_max() {
        return top_max;
    }

    public final String getTop_max_range() {
        return top_max_range;
    }

    /**
     * Returns the constructor argument unless setType has replaced it since.
     */
    public final String getType() {
        return type;
    }

    public final String getVip_credit_d0() {
        return vip_credit_d0;
    }

    public final String getVip_credit_d0_range() {
        return vip_credit_d0_range;
    }

    public final String getVip_credit_surcharge() {
        return vip_credit_surcharge;
    }

    public final String getVip_credit_surcharge_range() {
        return vip_credit_surcharge_range;
    }

    public final String getVip_credit_t1() {
        return vip_credit_t1;
    }

    public final String getVip_credit_t1_range() {
        return vip_credit_t1_range;
    }

    public final String getVip_debit_d0() {
        return vip_debit_d0;
    }

    public final String getVip_debit_d0_range() {
        return vip_debit_d0_range;
    }

    public final String getVip_debit_t1() {
        return vip_debit_t1;
    }

    public final String getVip_debit_t1_range() {
        return vip_debit_t1_range;
    }

    public final String getVip_surcharge() {
        return vip_surcharge;
    }

    public final String getVip_surcharge_range() {
        return vip_surcharge_range;
    }

    public final String getVip_top_max() {
        return vip_top_max;
    }

    public final String getVip_top_max_range() {
        return vip_top_max_range;
    }

    public final String getWxd() {
        return wxd;
    }

    public final String getWxd_range() {
        return wxd_range;
    }

    public final String getWxt() {
        return wxt;
    }

    public final String getWxt_range() {
        return wxt_range;
    }

    public final String getYld() {
        return yld;
    }

    public final String getYld_range() {
        return yld_range;
    }

    public final String getYlt() {
        return ylt;
    }

    public final String getYlt_range() {
        return ylt_range;
    }

    public final String getYsf_credit_d0() {
        return ysf_credit_d0;
    }

    public final String getYsf_credit_d0_range() {
        return ysf_credit_d0_range;
    }

    public final String getYsf_credit_t1() {
        return ysf_credit_t1;
    }

    public final String getYsf_credit_t1_range() {
        return ysf_credit_t1_range;
    }

    public final String getYsf_debit_d0() {
        return ysf_debit_d0;
    }

    public final String getYsf_debit_d0_range() {
        return ysf_debit_d0_range;
    }

    public final String getYsf_debit_t1() {
        return ysf_debit_t1;
    }

    public final String getYsf_debit_t1_range() {
        return ysf_debit_t1_range;
    }

    public final String getZfbd() {
        return zfbd;
    }

    public final String getZfbd_range() {
        return zfbd_range;
    }

    public final String getZfbt() {
        return zfbt;
    }

    public final String getZfbt_range() {
        return zfbt_range;
    }

    /**
     * Each setter stores its argument unchanged. Nothing trims it, parses it as a number, or
     * checks it against its range, so an empty string, null or non-numeric text is kept and
     * returned exactly as given.
     */
    public final void setCredit_d0(String credit_d0) {
        this.credit_d0 = credit_d0;
    }

    public final void setCredit_d0_range(String credit_d0_range) {
        this.credit_d0_range = credit_d0_range;
    }

    public final void setCredit_surcharge(String credit_surcharge) {
        this.credit_surcharge = credit_surcharge;
    }

    public final void setCredit_surcharge_range(String credit_surcharge_range) {
        this.credit_surcharge_range = credit_surcharge_range;
    }

    public final void setCredit_t1(String credit_t1) {
        this.credit_t1 = credit_t1;
    }

    public final void setCredit_t1_range(String credit_t1_range) {
        this.credit_t1_range = credit_t1_range;
    }

    public final void setDebit_d0(String debit_d0) {
        this.debit_d0 = debit_d0;
    }

    public final void setDebit_d0_range(String debit_d0_range) {
        this.debit_d0_range = debit_d0_range;
    }

    public final void setDebit_t1(String debit_t1) {
        this.debit_t1 = debit_t1;
    }

    public final void setDebit_t1_range(String debit_t1_range) {
        this.debit_t1_range = debit_t1_range;
    }

    public final void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public final void setSurcharge_range(String surcharge_range) {
        this.surcharge_range = surcharge_range;
    }

    public final void setTop_max(String top_max) {
        this.top_max = top_max;
    }

    public final void setTop_max_range(String top_max_range) {
        this.top_max_range = top_max_range;
    }

    /**
     * The type can be replaced after construction, so code that keys on the type cannot assume it
     * stays equal to the constructor argument.
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final void setVip_credit_d0(String vip_credit_d0) {
        this.vip_credit_d0 = vip_credit_d0;
    }

    public final void setVip_credit_d0_range(String vip_credit_d0_range) {
        this.vip_credit_d0_range = vip_credit_d0_range;
    }

    public final void setVip_credit_surcharge(String vip_credit_surcharge) {
        this.vip_credit_surcharge = vip_credit_surcharge;
    }

    public final void setVip_credit_surcharge_range(String vip_credit_surcharge_range) {
        this.vip_credit_surcharge_range = vip_credit_surcharge_range;
    }

    public final void setVip_credit_t1(String vip_credit_t1) {
        this.vip_credit_t1 = vip_credit_t1;
    }

    public final void setVip_credit_t1_range(String vip_credit_t1_range) {
        this.vip_credit_t1_range = vip_credit_t1_range;
    }

    public final void setVip_debit_d0(String vip_debit_d0) {
        this.vip_debit_d0 = vip_debit_d0;
    }

    public final void setVip_debit_d0_range(String vip_debit_d0_range) {
        this.vip_debit_d0_range = vip_debit_d0_range;
    }

    public final void setVip_debit_t1(String vip_debit_t1) {
        this.vip_debit_t1 = vip_debit_t1;
    }

    public final void setVip_debit_t1_range(String vip_debit_t1_range) {
        this.vip_debit_t1_range = vip_debit_t1_range;
    }

    public final void setVip_surcharge(String vip_surcharge) {
        this.vip_surcharge = vip_surcharge;
    }

    public final void setVip_surcharge_range(String vip_surcharge_range) {
        this.vip_surcharge_range = vip_surcharge_range;
    }

    public final void setVip_top_max(String vip_top_max) {
        this.vip_top_max = vip_top_max;
    }

    public final void setVip_top_max_range(String vip_top_max_range) {
        this.vip_top_max_range = vip_top_max_range;
    }

    public final void setWxd(String wxd) {
        this.wxd = wxd;
    }

    public final void setWxd_range(String wxd_range) {
        this.wxd_range = wxd_range;
    }

    public final void setWxt(String wxt) {
        this.wxt = wxt;
    }

    public final void setWxt_range(String wxt_range) {
        this.wxt_range = wxt_range;
    }

    public final void setYld(String yld) {
        this.yld = yld;
    }

    public final void setYld_range(String yld_range) {
        this.yld_range = yld_range;
    }

    public final void setYlt(String ylt) {
        this.ylt = ylt;
    }

    public final void setYlt_range(String ylt_range) {
        this.ylt_range = ylt_range;
    }

    public final void setYsf_credit_d0(String ysf_credit_d0) {
        this.ysf_credit_d0 = ysf_credit_d0;
    }

    public final void setYsf_credit_d0_range(String ysf_credit_d0_range) {
        this.ysf_credit_d0_range = ysf_credit_d0_range;
    }

    public final void setYsf_credit_t1(String ysf_credit_t1) {
        this.ysf_credit_t1 = ysf_credit_t1;
    }

    public final void setYsf_credit_t1_range(String ysf_credit_t1_range) {
        this.ysf_credit_t1_range = ysf_credit_t1_range;
    }

    public final void setYsf_debit_d0(String ysf_debit_d0) {
        this.ysf_debit_d0 = ysf_debit_d0;
    }

    public final void setYsf_debit_d0_range(String ysf_debit_d0_range) {
        this.ysf_debit_d0_range = ysf_debit_d0_range;
    }

    public final void setYsf_debit_t1(String ysf_debit_t1) {
        this.ysf_debit_t1 = ysf_debit_t1;
    }

    public final void setYsf_debit_t1_range(String ysf_debit_t1_range) {
        this.ysf_debit_t1_range = ysf_debit_t1_range;
    }

    public final void setZfbd(String zfbd) {
        this.zfbd = zfbd;
    }

    public final void setZfbd_range(String zfbd_range) {
        this.zfbd_range = zfbd_range;
    }

    public final void setZfbt(String zfbt) {
        this.zfbt = zfbt;
    }

    public final void setZfbt_range(String zfbt_range) {
        this.zfbt_range = zfbt_range;
    }

    @Override
    public java.lang.String toString() {
        // Builds the text by string concatenation, so an unset field prints as "null". Only twelve
        // fields appear: type, surcharge, top_max, the four plain debit and credit values,
        // credit_surcharge and the four ysf values. No range field, VIP field, or zfb, wx or yl
        // field is printed. For example, a bean of type "A" with only zfbd set to "0.38" prints
        // the same text as a bean of type "A" with nothing set.
        return "RateInfoAdapterBean(type=" + this.type + ", surcharge=" + this.surcharge + ", top_max=" + this.top_max + ", debit_t1=" + this.debit_t1 + ", debit_d0=" + this.debit_d0 + ", credit_t1=" + this.credit_t1 + ", credit_d0=" + this.credit_d0 + ", credit_surcharge=" + this.credit_surcharge + ", ysf_debit_t1=" + this.ysf_debit_t1 + ", ysf_debit_d0=" + this.ysf_debit_d0 + ", ysf_credit_t1=" + this.ysf_credit_t1 + ", ysf_credit_d0=" + this.ysf_credit_d0 + ")";
    }
}
