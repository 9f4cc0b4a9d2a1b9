/*
 * Holds one row of account-list data as nine String fields, each reached through a plain getter
 * and setter pair with no checking or conversion.
 */
package com.ixvaza.agent.mine.repository.bean.request;

public final class AccountsListBean {

  private String amount;
  private String createTime;
  /**
   * Money values such as amount, dz_amount and service_charge are kept as text, so a caller doing
   * arithmetic must parse them and handle null or malformed values itself.
   */
  private String dz_amount;
  private String merType;
  private String remarks;
  private String serial;
  private String service_charge;
  private String status;
  private String type;

  public final String getAmount() {
    return this.amount;
  }

  public final String getCreateTime() {
    return this.createTime;
  }

  public final String getDz_amount() {
    return this.dz_amount;
  }

  public final String getMerType() {
    return this.merType;
  }

  public final String getRemarks() {
    return this.remarks;
  }

  public final String getSerial() {
    return this.serial;
  }

  public final String getService_charge() {
    return this.service_charge;
  }

  public final String getStatus() {
    return this.status;
  }

  public final String getType() {
    return this.type;
  }

  public final void setAmount(final String amount) {
    this.amount = amount;
  }

  public final void setCreateTime(final String createTime) {
    this.createTime = createTime;
  }

  /**
   * The parameter is camelCase but the field keeps its underscore name, and the accessors follow
   * the field, giving getDz_amount and setDz_amount.
   */
  public final void setDz_amount(final String dzAmount) {
    this.dz_amount = dzAmount;
  }

  public final void setMerType(final String merType) {
    this.merType = merType;
  }

  public final void setRemarks(final String remarks) {
    this.remarks = remarks;
  }

  public final void setSerial(final String serial) {
    this.serial = serial;
  }

  public final void setService_charge(final String serviceCharge) {
    this.service_charge = serviceCharge;
  }

  public final void setStatus(final String status) {
    this.status = status;
  }

  public final void setType(final String type) {
    this.type = type;
  }
}
