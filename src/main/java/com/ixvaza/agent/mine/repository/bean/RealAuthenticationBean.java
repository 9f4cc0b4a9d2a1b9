/*
 * Mutable, non-Serializable pair of an agent number and a message string, both null until set and
 * never validated.
 */
package com.ixvaza.agent.mine.repository.bean;

public final class RealAuthenticationBean {
    private String agentNum;
    private String msg;

    public final String getAgentNum() {
        return agentNum;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setAgentNum(String str) {
        agentNum = str;
    }

    public final void setMsg(String str) {
        msg = str;
    }
}
