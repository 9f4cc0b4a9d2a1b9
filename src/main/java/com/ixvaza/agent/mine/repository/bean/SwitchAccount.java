/*
 * Java-serializable account entry that pairs an agent's number and name, taken from the agentNum
 * and agentName keys, with a user type and a default-agent value; the four-argument constructor
 * sets all of them at once.
 */
package com.ixvaza.agent.mine.repository.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SwitchAccount implements Serializable {
    /**
     * The JSON key agentNum fills merno and agentName fills merName, so the Java field names
     * differ from the keys that are read.
     */
    @SerializedName(value = "agentNum")
    private String merno;
    @SerializedName(value = "agentName")
    private String merName;
    /**
     * Every constructor call overwrites the initializers 2 and 0; because there is no no-argument
     * constructor, Gson creates instances without running them, so an absent key leaves userType
     * at 0 and defaultAgent null.
     */
    private int userType = 2;
    private Integer defaultAgent = 0;

    public SwitchAccount(String merno, String merName, int usertype, Integer defaultAgent) {
        this.merno = merno;
        this.merName = merName;
        this.userType = usertype;
        this.defaultAgent = defaultAgent;
    }


    public final Integer getDefaultAgent() {
        return this.defaultAgent;
    }

    public final String getMerName() {
        return this.merName;
    }

    public final String getMerno() {
        return this.merno;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setDefaultAgent(Integer defaultAgent) {
        this.defaultAgent = defaultAgent;
    }

    public final void setMerName(String merName) {
        this.merName = merName;
    }

    public final void setMerno(String merno) {
        this.merno = merno;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }
}
