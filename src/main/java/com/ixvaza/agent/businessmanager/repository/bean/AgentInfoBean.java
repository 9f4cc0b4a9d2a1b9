/*
 * Plain mutable holder of one agent's name, number, status, contact phone, and local date and
 * time, all kept as strings. Every field starts null and has a getter and setter that copy the
 * value in or out with no checks.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class AgentInfoBean {

  private String agentName;
  private String agentNum;
  private String agentStatus;
  private String linkPhone;
  /**
   * Date and time are separate strings in whatever form they arrive; nothing in this bean parses
   * or combines them.
   */
  private String localdate;
  private String localtime;

  public final String getAgentName() {
    return agentName;
  }

  public final String getAgentNum() {
    return agentNum;
  }

  public final String getAgentStatus() {
    return agentStatus;
  }

  public final String getLinkPhone() {
    return linkPhone;
  }

  public final String getLocaldate() {
    return localdate;
  }

  public final String getLocaltime() {
    return localtime;
  }

  public final void setAgentName(String agentName) {
    this.agentName = agentName;
  }

  public final void setAgentNum(String agentNum) {
    this.agentNum = agentNum;
  }

  public final void setAgentStatus(String agentStatus) {
    this.agentStatus = agentStatus;
  }

  public final void setLinkPhone(String linkPhone) {
    this.linkPhone = linkPhone;
  }

  public final void setLocaldate(String localdate) {
    this.localdate = localdate;
  }

  public final void setLocaltime(String localtime) {
    this.localtime = localtime;
  }
}
