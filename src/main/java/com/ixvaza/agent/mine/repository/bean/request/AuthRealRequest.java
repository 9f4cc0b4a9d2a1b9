/*
 * Holds a full name and ID number pair, set through the constructor or setters, as a Serializable
 * value object.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   实名认证请求
 *    ==========================================
 */
public final class AuthRealRequest implements Serializable {
  private String fullName;
  private String idnumber;

  public final String getFullName() {
    return this.fullName;
  }

  public final String getIdnumber() {
    return this.idnumber;
  }

  public final void setFullName(final String fullName) {
    this.fullName = fullName;
  }

  public final void setIdnumber(final String idnumber) {
      this.idnumber = idnumber;
  }

  /**
   * The empty-string assignments are replaced at once by the arguments, so a null argument still
   * leaves the matching field null.
   */
  public AuthRealRequest(final String fullName, final String idnumber) {
    this.fullName = "";
    this.idnumber = "";
    this.fullName = fullName;
    this.idnumber = idnumber;
  }
}
