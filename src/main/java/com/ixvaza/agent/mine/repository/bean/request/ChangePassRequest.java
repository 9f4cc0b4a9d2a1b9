/*
 * Holds an old and a new password as Strings, changed through setters.
 */
package com.ixvaza.agent.mine.repository.bean.request;

/**
 *    ==========================================
 *    desc  :   修改密码请求
 *    ==========================================
 */
public final class ChangePassRequest {
  private String newPass;
  private String oldPass;

  public final String getNewPass() {
      return this.newPass;
  }

  public final String getOldPass() {
      return this.oldPass;
  }

  public final void setNewPass(final String newPass) {
      this.newPass = newPass;
  }

  public final void setOldPass(final String oldPass) {
      this.oldPass = oldPass;
  }
  /**
   * Starts both fields as empty strings, so the getters return "" rather than null until the
   * setters are used.
   */
  public ChangePassRequest() {
      this.newPass = "";
      this.oldPass = "";
  }
}
