/*
 * Serializable bean holding one merchant's add-info progress: legal name and certificate number,
 * merchant type, nature, number, status, agent number and update time. Fields are read and written
 * only through plain getters and setters, with no validation. Being Serializable, a whole instance
 * can be written with Java serialization.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.io.Serializable;

/**
 * 业务新增信息进度查询
 */
public final class AddInfoStatus implements Serializable {

  private String showLegalcerno;

  private String legalName;

  /**
   * Boxed Integer with no default, so getMerType returns null until it is set.
   */
  private Integer merType;

  private String merNature;

  private String updateTime;

  private String merNo;

  /**
   * Starts at 0 rather than null, so getMerStatus returns 0 until set. Calling setMerStatus(null)
   * still makes it null.
   */
  private Integer merStatus = 0;
  private String agentNum;

  public final String getAgentNum() {
    return agentNum;
  }

  public final String getLegalName() {
    return legalName;
  }

  public final String getMerNature() {
    return merNature;
  }

  public final String getMerNo() {
    return merNo;
  }

  public final Integer getMerStatus() {
    return merStatus;
  }

  public final Integer getMerType() {
    return merType;
  }

  public final String getShowLegalcerno() {
    return showLegalcerno;
  }

  public final String getUpdateTime() {
    return updateTime;
  }

  public final void setAgentNum(String agentNum) {
    this.agentNum = agentNum;
  }

  public final void setLegalName(String legalName) {
    this.legalName = legalName;
  }

  public final void setMerNature(String merNature) {
    this.merNature = merNature;
  }

  public final void setMerNo(String merNo) {
    this.merNo = merNo;
  }

  public final void setMerStatus(Integer merStatus) {
    this.merStatus = merStatus;
  }

  public final void setMerType(Integer merType) {
    this.merType = merType;
  }

  public final void setShowLegalcerno(String showLegalcerno) {
    this.showLegalcerno = showLegalcerno;
  }

  public final void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
}
