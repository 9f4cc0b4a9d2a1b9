/*
 * Serializable bean for one allocation record, filled in full by its six-argument constructor and
 * adjustable through one setter per field.
 */
package com.ixvaza.agent.devicesmanager.repository.bean;

import java.io.Serializable;

/**采办管理-划拨记录实体类
 **/
public final class AllocateRecordEntity implements Serializable{

    private String agentName;   //代理商名称
    private String agentNum;    //代理商编号
    private String addDate;     //划拨日期
    private String serial;      //划拨单号
    /**
     * Primitive int, unlike the boxed flags in the other beans, so it can never be null.
     */
    private int status;         //划拨状态
    /**
     * Also primitive, so a count always has a numeric value.
     */
    private int counts;         //划拨数量


    /**
     * serial comes last in the parameters although it is declared before status and counts; the
     * four String and two int parameters match only by position.
     */
    public AllocateRecordEntity(String agentName, String agentNum, String addDate, int status, int counts,String serial) {
        this.agentName = agentName;
        this.agentNum = agentNum;
        this.addDate = addDate;
        this.status = status;
        this.counts = counts;
        this.serial=serial;
    }


    public String getAddDate() {
        return addDate;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentNum() { return agentNum; }

    public int getCounts() { return counts; }

    public String getSerial() { return serial; }

    public int getStatus() {
        return status;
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

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
