/*
 * Carries one Integer whose field is named type but which Gson writes and reads under the JSON key
 * rzType.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   获取卡信息请求
 *    ==========================================
 */
public final class GetCardRequest implements Serializable {
  @SerializedName("rzType")
  private Integer type;

  public final Integer getType() {
    return this.type;
  }

  public final void setType(final Integer type) {
    this.type = type;
  }

  /**
   * The field ends up holding exactly the argument, null included.
   */
  public GetCardRequest(final Integer type) {
    this.type = null;
    this.type = type;
  }
}
