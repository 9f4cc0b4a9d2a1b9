/*
 * Serializable row bean for an activated device, with one getter and one setter per field. There
 * is no no-argument constructor, so instances come from the six-argument constructor.
 */
package com.ixvaza.agent.devicesmanager.repository.bean;

import java.io.Serializable;

/**设备管理-激活设备
 **/
public final class ActivationDevices implements Serializable {
    private String machineNum;//机具编号
    private String adddate;//入库日期
    private String agentName;//上级代理商
    private String actName;//活动名称
    /**
     * Not set by the constructor, so it stays null until setAchievementDate is called.
     */
    private String achievementDate;//达标时间
    private String model;//设备型号
    private String agentNum;//代理商编号


    /**
     * Takes every field except achievementDate, in field order; all six are Strings, so arguments
     * are matched only by position.
     */
    public ActivationDevices(String machineNum, String adddate, String agentName, String actName, String model,String agentNum) {
        this.machineNum = machineNum;
        this.adddate = adddate;
        this.agentName = agentName;
        this.actName = actName;
        this.model = model;
        this.agentNum=agentNum;
    }

    public String getAchievementDate() { return achievementDate; }

    public String getActName() { return actName; }

    public String getAdddate() {
        return adddate;
    }

    public String getAgentName() { return agentName; }

    public String getAgentNum() { return agentNum; }

    public String getMachineNum() {
        return machineNum;
    }

    public String getModel() { return model; }

    /**
     * The only way achievementDate gets a value.
     */
    public void setAchievementDate(String achievementDate) {this.achievementDate = achievementDate;}

    public void setActName(String actName) { this.actName = actName; }

    public void setAdddate(String adddate) {this.adddate = adddate;}

    public void setAgentName(String agentName) {this.agentName = agentName;}

    public void setAgentNum(String agentNum) {this.agentNum = agentNum;}

    public void setMachineNum(String machineNum) {this.machineNum = machineNum;}

    public void setModel(String model) {this.model = model;}

}
