/*
 * Pairs an achievementDate string with a machineNum string, both null until set. Neither is
 * parsed, so date and number formats are whatever the caller supplied.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class PosBean {
    private String achievementDate;
    private String machineNum;


    public final String getAchievementDate() {
        return this.achievementDate;
    }

    public final String getMachineNum() {
        return this.machineNum;
    }

    public final void setAchievementDate(String achievementDate) {
        this.achievementDate = achievementDate;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }
}
