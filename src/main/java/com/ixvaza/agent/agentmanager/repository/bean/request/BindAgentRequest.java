/*
 * Carries three admin strings for AgentRepository.bindAgent. The "" field defaults never survive
 * construction, because the only constructor assigns all three from its arguments.
 */
package com.ixvaza.agent.agentmanager.repository.bean.request;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class BindAgentRequest implements Serializable {
    private String adminName = "";
    private String adminPass = "";
    private String adminRealname = "";


    @NotNull
    public final String getAdminName() {
        return this.adminName;
    }

    @NotNull
    public final String getAdminPass() {
        return this.adminPass;
    }

    @NotNull
    public final String getAdminRealname() {
        return this.adminRealname;
    }

    public final void setAdminName(@NotNull String adminName) {
        this.adminName = adminName;
    }

    public final void setAdminPass(@NotNull String adminPass) {
        this.adminPass = adminPass;
    }

    public final void setAdminRealname(@NotNull String adminRealname) {
        this.adminRealname = adminRealname;
    }

    /**
     * Parameter order is adminName, adminRealname, adminPass, not the field order. Because all
     * three are Strings, swapping the last two still compiles and silently puts the real name in
     * the password field.
     */
    public BindAgentRequest(String adminName,String adminRealname, String adminPass) {
        super();
        this.adminName = adminName;
        this.adminRealname = adminRealname;
        this.adminPass = adminPass;
    }
}
