/*
 * Serializable bean for one row of allocation details, holding agent, device, model and
 * manufacturer fields with plain getters and setters. There is no explicit constructor, so every
 * field starts null until its setter runs.
 */
package com.ixvaza.agent.devicesmanager.repository.bean;

import java.io.Serializable;

/**采办管理-划拨明细
 **/
public final class AllocateDetails implements Serializable {
    private String agentName;       //代理商名称
    private String agentNum;        //代理商编号
    /**
     * Boxed Integer with no default, unlike DevicesInfo where it starts at 0; unboxing it to int
     * while unset throws NullPointerException.
     */
    private Integer isbound;        // 是否绑定
    /**
     * Same as isbound: null until set, so check for null before unboxing.
     */
    private Integer activate;       // 是否激活
    private String machineNum;      //机具编号
    private String model;           //型号名称
    /**
     * Held as a String here, while DevicesInfo stores posType as an Integer.
     */
    private String posType;         // 型号类型
    private String manuName;        //制造商名称
    private String manuCode;        //制造商代码

    public String getAgentName() { return agentName; }

    public String getAgentNum() { return agentNum; }

    public String getMachineNum() {
        return machineNum;
    }

    public String getModel() {
        return model;
    }

    public String getPosType() {
        return posType;
    }

    public String getManuName() {
        return manuName;
    }

    public String getManuCode() { return manuCode; }

    public Integer getActivate() {
        return activate;
    }

    public Integer getIsbound() {
        return isbound;
    }

    public void setActivate(Integer activate) {
        this.activate = activate;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setIsbound(Integer isbound) {
        this.isbound = isbound;
    }

    public void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public void setManuCode(String manuCode) {
        this.manuCode = manuCode;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }
}
