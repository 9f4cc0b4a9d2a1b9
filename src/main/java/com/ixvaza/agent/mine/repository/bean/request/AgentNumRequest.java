/*
 * Carries a single agentNum string through a getter and setter; with no constructor declared, the
 * field stays null until set.
 */
package com.ixvaza.agent.mine.repository.bean.request;

/**
 *    ==========================================
 *    desc  :   代理商号请求
 *    ==========================================
 */
public final class AgentNumRequest {
  private String agentNum;

  public final String getAgentNum() {
    return this.agentNum;
  }

  public final void setAgentNum(final String agentNum) {
    this.agentNum = agentNum;
  }
}
