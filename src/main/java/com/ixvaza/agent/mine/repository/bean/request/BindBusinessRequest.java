/*
 * Holds a name, ID number, screen number and Integer nature value, all set by the single
 * four-argument constructor and changeable through setters.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   绑定营业执照
 *    ==========================================
 */
public final class BindBusinessRequest implements Serializable {
  private Integer nature;
  private String screenIdnum;
  private String screenName;
  private String screenNum;

  public final Integer getNature() {
    return this.nature;
  }

  public final String getScreenIdnum() {
    return this.screenIdnum;
  }

  public final String getScreenName() {
    return this.screenName;
  }

  public final String getScreenNum() {
    return this.screenNum;
  }

  public final void setNature(final Integer nature) {
    this.nature = nature;
  }

  public final void setScreenIdnum(final String screenIdnum) {
    this.screenIdnum = screenIdnum;
  }

  public final void setScreenName(final String screenName) {
    this.screenName = screenName;
  }

  public final void setScreenNum(final String screenNum) {
    this.screenNum = screenNum;
  }

  /**
   * Argument order is screenName, screenIdnum, screenNum, nature, and the three Strings can be
   * swapped without a compile error. The defaults written first are all replaced, so a null nature
   * argument leaves nature null rather than 0.
   */
  public BindBusinessRequest(final String screenName, final String screenIdnum, final String screenNum, final Integer nature) {
    this.nature = 0;
    this.screenName = "";
    this.screenIdnum = "";
    this.screenNum = "";
    this.screenName = screenName;
    this.screenIdnum = screenIdnum;
    this.screenNum = screenNum;
    this.nature = nature;
  }
}
