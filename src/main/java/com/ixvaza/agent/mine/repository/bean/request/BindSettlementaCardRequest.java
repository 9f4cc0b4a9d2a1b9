/*
 * Collects settlement card and merchant details in ten fields, nine of them String, filled one by
 * one through setters after the no-argument constructor. It implements Serializable, and apart
 * from nature every field starts null.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   绑定结算卡请求
 *    ==========================================
 */
public final class BindSettlementaCardRequest implements Serializable {
  private String bankHeadname;
  private String bankName;
  private String bankNum;
  private String merAddress;
  private String merArea;
  /**
   * Kept as Integer rather than int, so it holds null after setNature(null), and a caller that
   * unboxes it must check for that.
   */
  private Integer nature;
  private String resphone;
  private String screenName;
  private String screenNum;
  /**
   * A plain String with no generation or checking here; whatever the caller sets is what getSeqId
   * returns.
   */
  private String seqId;

  public final String getBankHeadname() {
    return this.bankHeadname;
  }

  public final String getBankName() {
    return this.bankName;
  }

  public final String getBankNum() {
    return this.bankNum;
  }

  public final String getMerAddress() {
    return this.merAddress;
  }

  public final String getMerArea() {
    return this.merArea;
  }

  public final Integer getNature() {
    return this.nature;
  }

  public final String getResphone() {
    return this.resphone;
  }

  public final String getScreenName() {
    return this.screenName;
  }

  public final String getScreenNum() {
    return this.screenNum;
  }

  public final String getSeqId() {
    return this.seqId;
  }

  public final void setBankHeadname(final String bankHeadname) {
    this.bankHeadname = bankHeadname;
  }

  public final void setBankName(final String bankName) {
    this.bankName = bankName;
  }

  public final void setBankNum(final String bankNum) {
    this.bankNum = bankNum;
  }

  public final void setMerAddress(final String merAddress) {
    this.merAddress = merAddress;
  }

  public final void setMerArea(final String merArea) {
    this.merArea = merArea;
  }

  public final void setNature(final Integer nature) {
    this.nature = nature;
  }

  public final void setResphone(final String resphone) {
    this.resphone = resphone;
  }

  public final void setScreenName(final String screenName) {
    this.screenName = screenName;
  }

  public final void setScreenNum(final String screenNum) {
    this.screenNum = screenNum;
  }

  public final void setSeqId(final String seqId) {
    this.seqId = seqId;
  }

  /**
   * Sets nature to 0 so getNature returns 0 instead of null on a fresh object; the other nine
   * fields stay null until set.
   */
  public BindSettlementaCardRequest() {
    this.nature = 0;
  }
}
