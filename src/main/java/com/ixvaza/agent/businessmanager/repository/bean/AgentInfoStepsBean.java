/*
 * Bean that AgentRepository.queryAgentInfoSteps yields. It holds an agent level plus a nested
 * DataBean with the agent type, id, merchant number and merchant status. Every value is a String,
 * including merStatus, which AddInfoStatus and BusinessInfo hold as an Integer.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class AgentInfoStepsBean {

  private String agentLevel;
  private DataBean userRzAgent;

  public final String getAgentLevel() {
    return agentLevel;
  }

  /**
   * Returns null until it is set, so callers must check it before reading any DataBean field.
   */
  public final DataBean getUserRzAgent() {
    return userRzAgent;
  }

  public final void setAgentLevel(String agentLevel) {
    this.agentLevel = agentLevel;
  }

  public final void setUserRzAgent(DataBean userRzAgent) {
    this.userRzAgent = userRzAgent;
  }

  /**
   * Nested holder that is filled only through its setters. All four fields start null.
   */
  public static final class DataBean {

    private String agentType;
    private String id;
    private String merNo;
    private String merStatus;

    public final String getAgentType() {
      return agentType;
    }

    public final String getId() {
      return id;
    }

    public final String getMerNo() {
      return merNo;
    }

    public final String getMerStatus() {
      return merStatus;
    }

    public final void setAgentType(String agentType) {
      this.agentType = agentType;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setMerNo(String merNo) {
      this.merNo = merNo;
    }

    public final void setMerStatus(String merStatus) {
      this.merStatus = merStatus;
    }
  }
}
