/*
 * Groups balance values, a bank name, a contact phone and picture references in nine String fields
 * with plain accessors. No constructor is declared, so every field starts null and is filled by
 * setters one at a time.
 */
package com.ixvaza.agent.mine.repository.bean.request;

/**
 *    ==========================================
 *    desc  :   余额请求
 *    ==========================================
 */
public final class BalanceInfoRequest {
  /**
   * Amounts such as avlBal, balance, charge and maxCashWithdrawal are kept as text; the class does
   * no parsing or range checks, so callers must convert them and cope with null or malformed
   * values.
   */
  private String avlBal;
  private String balance;
  private String bankHeadname;
  private String bottomPic;
  private String charge;
  private String linkPhone;
  private String maxCashWithdrawal;
  private String picno;
  /**
   * Spelled with a lower-case n, unlike screenNum in the other request classes, so its accessors
   * are getScreennum and setScreennum.
   */
  private String screennum;

  public final String getAvlBal() {
    return this.avlBal;
  }

  public final String getBalance() {
    return this.balance;
  }

  public final String getBankHeadname() {
    return this.bankHeadname;
  }

  public final String getBottomPic() {
    return this.bottomPic;
  }

  public final String getCharge() {
    return this.charge;
  }

  public final String getLinkPhone() {
    return this.linkPhone;
  }

  public final String getMaxCashWithdrawal() {
    return this.maxCashWithdrawal;
  }

  public final String getPicno() {
    return this.picno;
  }

  public final String getScreennum() {
    return this.screennum;
  }

  public final void setAvlBal(final String avlBal) {
    this.avlBal = avlBal;
  }

  public final void setBalance(final String balance) {
    this.balance = balance;
  }

  public final void setBankHeadname(final String bankHeadname) {
    this.bankHeadname = bankHeadname;
  }

  public final void setBottomPic(final String bottomPic) {
    this.bottomPic = bottomPic;
  }

  public final void setCharge(final String charge) {
    this.charge = charge;
  }

  public final void setLinkPhone(final String linkPhone) {
    this.linkPhone = linkPhone;
  }

  public final void setMaxCashWithdrawal(final String maxCashWithdrawal) {
    this.maxCashWithdrawal = maxCashWithdrawal;
  }

  public final void setPicno(final String picno) {
    this.picno = picno;
  }

  public final void setScreennum(final String screennum) {
    this.screennum = screennum;
  }
}
