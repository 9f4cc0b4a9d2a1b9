/*
 * Serializable row of a merchant business listing, with plain accessors for each field. It also
 * has getRepulseCauseStup, which turns a comma-separated remarks string into a list of entries.
 * That method reads only its argument and never the remarks field. merBusinessType starts at 1,
 * while every other field starts null.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import com.ixvaza.agent.component.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class BusinessInfo implements Serializable {

  private String agentNo;
  private String chmerno;
  private String createDate;
  private String legalCerno;
  private String legalName;
  /**
   * Defaults to 1 rather than null, so getMerBusinessType returns 1 until a setter overrides it.
   * The setter accepts null.
   */
  private Integer merBusinessType = 1;
  private String merName;
  private Integer merNature;
  private Integer merStatus;
  private String merPictureStatus;
  private String merno;
  private String remarks;
  private String screenName;
  private String status;

  public final String getAgentNo() {
    return agentNo;
  }

  public final String getChmerno() {
    return chmerno;
  }

  public final String getCreateDate() {
    return createDate;
  }

  public final String getLegalCerno() {
    return legalCerno;
  }

  public final String getLegalName() {
    return legalName;
  }

  public final Integer getMerBusinessType() {
    return merBusinessType;
  }

  public final String getMerName() {
    return merName;
  }

  public final Integer getMerNature() {
    return merNature;
  }

  public final String getMerPictureStatus() {
    return merPictureStatus;
  }

  public final Integer getMerStatus() {
    return merStatus;
  }

  public final String getMerno() {
    return merno;
  }

  public final String getRemarks() {
    return remarks;
  }

  /**
   * Splits the comma-separated remarks into a list; empty remarks yield "999".
   */
  public final List<String> getRepulseCauseStup(String remarks) {
    List<String> tempList;
    // The string is passed to CollectionUtils.isEmpty as an Object. When that reports empty, the
    // caller gets the one-entry list ["999"] instead of an empty list.
    if (CollectionUtils.isEmpty((Object) remarks)) {
      tempList = (List) new ArrayList<String>();
      tempList.add("999");
    } else {
      tempList = (List) new ArrayList<String>();
      List remarkList;
      // Kotlin's split with ignoreCase false and limit 0 keeps every piece, including empty ones,
      // and does not trim, so "a,,b " gives ["a", "", "b "]. The null fallbacks yield an empty
      // list if remarks or the split result is null.
      List<String> tempArray = (remarks == null || (remarkList = StringsKt
          .split((CharSequence) remarks, new String[]{","}, false, 0)) == null) ? (List) new
          ArrayList() : remarkList;
      // Copies each piece into the new ArrayList, so the returned list is mutable and separate
      // from the list that split produced.
      Iterator iterator = tempArray.iterator();
      while (iterator.hasNext()) {
        tempList.add((String) iterator.next());
      }
    }

    return tempList;
  }

  public final String getScreenName() {
    return screenName;
  }

  public final String getStatus() {
    return status;
  }

  public final void setAgentNo(String agentNo) {
    this.agentNo = agentNo;
  }

  public final void setChmerno(String chmerno) {
    this.chmerno = chmerno;
  }

  public final void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public final void setLegalCerno(String legalCerno) {
    this.legalCerno = legalCerno;
  }

  public final void setLegalName(String legalName) {
    this.legalName = legalName;
  }

  public final void setMerBusinessType(Integer merType) {
    this.merBusinessType = merType;
  }

  public final void setMerName(String merName) {
    this.merName = merName;
  }

  public final void setMerNature(Integer merNature) {
    this.merNature = merNature;
  }

  public final void setMerPictureStatus(String merPictureStatus) {
    this.merPictureStatus = merPictureStatus;
  }

  public final void setMerStatus(Integer merStatus) {
    this.merStatus = merStatus;
  }

  public final void setMerno(String merno) {
    this.merno = merno;
  }

  public final void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public final void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public final void setStatus(String status) {
    this.status = status;
  }
}
