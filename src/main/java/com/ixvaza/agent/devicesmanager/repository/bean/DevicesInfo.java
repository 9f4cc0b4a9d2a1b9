/*
 * Serializable bean for one device in the device lists, carrying agent, model, manufacturer,
 * activity and binding fields plus a selection flag. It has only the default constructor, so
 * String fields start null while the two status flags start at 0.
 */
package com.ixvaza.agent.devicesmanager.repository.bean;

import java.io.Serializable;

/**设备管理-设备列表实体类
 **/
public final class DevicesInfo implements Serializable {
    private String agentName;//代理商名称
    private String agentNum;//代理商编号
    private String belongAgentName;//上级代理商
    private String machineNum;//机具编号
    private String model;//型号名称
    private String manuCode;//制造商代码
    private String manuName;//制造商名称
    private String addDate;//划拨日期
    private String actName;//活动名称
    /**
     * Starts at 0 rather than null, so getIsbound is non-null unless setIsbound is given null.
     */
    private Integer isbound = 0;//是否绑定
    /**
     * Same default of 0 as isbound.
     */
    private Integer activate = 0;//是否激活
    /**
     * Its comment matches achievementDate in ActivationDevices, but the name differs.
     */
    private String achievement;    //达标时间
    /**
     * Boxed Integer with no default, unlike the String posType in AllocateDetails; null until set.
     */
    private Integer posType;    // 类型

    /**
     * Selection flag defaulting to false; it is not transient, so it is serialized along with the
     * data fields.
     */
    private boolean isCheck;//是否选择

    public String getAchievement() { return achievement; }

    public String getActName() {
        return actName;
    }

    public Integer getActivate() {
        return activate;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getAgentName() { return agentName; }

    public String getAgentNum() { return agentNum; }

    public String getBelongAgentName() { return belongAgentName; }

    public Integer getIsbound() {
        return isbound;
    }

    public String getMachineNum() {
        return machineNum;
    }

    public String getManuCode() {
        return manuCode;
    }

    public String getManuName() { return manuName; }

    public String getModel() {
        return model;
    }

    /**
     * Boolean getter named isCheck, paired with setCheck below, so JavaBeans introspection sees a
     * property called check.
     */
    public boolean isCheck() { return isCheck; }

    public Integer getPosType() {
        return posType;
    }

    public void setAchievement(String achievement) { this.achievement = achievement;}

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActivate(Integer activate) {
        this.activate = activate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setBelongAgentName(String belongAgentName) {
        this.belongAgentName = belongAgentName;
    }

    public void setCheck(boolean check) { isCheck = check; }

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

    public void setPosType(Integer posType) { this.posType = posType; }
}
