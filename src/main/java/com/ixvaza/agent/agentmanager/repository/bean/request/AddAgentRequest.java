/*
 * Collects the values for a new agent as seventeen nullable String fields, passed along with a
 * list of files to AgentModel.addAgent or AgentRepository.addAgent. There is only the default
 * constructor, so every field starts null and is filled through its setter. The class never
 * checks, trims or cross-validates any value.
 */
package com.ixvaza.agent.agentmanager.repository.bean.request;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole request can go through standard Java
 * serialization without extra handling.
 */
public final class AddAgentRequest implements Serializable {
    private String adminName;
    /**
     * agentArea and areaName are stored independently; setting one never updates the other, so a
     * caller changing one has to keep the pair consistent itself.
     */
    private String agentArea;
    private String agentName;
    private String areaName;
    /**
     * bankAddress and bankAddressName, like agentArea and areaName, are two separate fields with
     * no link kept between them.
     */
    private String bankAddress;
    private String bankAddressName;
    private String bankHeadname;
    private String bankName;
    private String city;
    private String commissary;
    private String identityNum;
    private String linkMan;
    private String linkPhone;
    private String nature;
    private String province;
    /**
     * screenName and screenNum are likewise set independently of each other.
     */
    private String screenName;
    private String screenNum;

    /**
     * Getters return the stored reference as it is, so a field whose setter was never called reads
     * as null.
     */
    @Nullable
    public final String getAdminName() {
        return this.adminName;
    }

    @Nullable
    public final String getAgentArea() {
        return this.agentArea;
    }

    @Nullable
    public final String getAgentName() {
        return this.agentName;
    }

    @Nullable
    public final String getAreaName() {
        return this.areaName;
    }

    @Nullable
    public final String getBankAddress() {
        return this.bankAddress;
    }

    @Nullable
    public final String getBankAddressName() {
        return this.bankAddressName;
    }

    @Nullable
    public final String getBankHeadname() {
        return this.bankHeadname;
    }

    @Nullable
    public final String getBankName() {
        return this.bankName;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getCommissary() {
        return this.commissary;
    }

    @Nullable
    public final String getIdentityNum() {
        return this.identityNum;
    }

    @Nullable
    public final String getLinkMan() {
        return this.linkMan;
    }

    @Nullable
    public final String getLinkPhone() {
        return this.linkPhone;
    }

    @Nullable
    public final String getNature() {
        return this.nature;
    }

    @Nullable
    public final String getProvince() {
        return this.province;
    }

    @Nullable
    public final String getScreenName() {
        return this.screenName;
    }

    @Nullable
    public final String getScreenNum() {
        return this.screenNum;
    }

    /**
     * Each setter simply overwrites its field: passing null clears it, an empty string is stored
     * unchanged, and the last call wins.
     */
    public final void setAdminName(@Nullable String adminName) {
        this.adminName = adminName;
    }

    public final void setAgentArea(@Nullable String agentArea) {
        this.agentArea = agentArea;
    }

    public final void setAgentName(@Nullable String agentName) {
        this.agentName = agentName;
    }

    public final void setAreaName(@Nullable String areaName) {
        this.areaName = areaName;
    }

    public final void setBankAddress(@Nullable String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public final void setBankAddressName(@Nullable String bankAddressName) {
        this.bankAddressName = bankAddressName;
    }

    public final void setBankHeadname(@Nullable String bankHeadname) {
        this.bankHeadname = bankHeadname;
    }

    public final void setBankName(@Nullable String bankName) {
        this.bankName = bankName;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setCommissary(@Nullable String commissary) {
        this.commissary = commissary;
    }

    public final void setIdentityNum(@Nullable String identityNum) {
        this.identityNum = identityNum;
    }

    public final void setLinkMan(@Nullable String linkMan) {
        this.linkMan = linkMan;
    }

    public final void setLinkPhone(@Nullable String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public final void setNature(@Nullable String nature) {
        this.nature = nature;
    }

    public final void setProvince(@Nullable String province) {
        this.province = province;
    }

    public final void setScreenName(@Nullable String screenName) {
        this.screenName = screenName;
    }

    public final void setScreenNum(@Nullable String screenNum) {
        this.screenNum = screenNum;
    }
}
