/*
 * Holds the values of a transfer or application request as strings, set one by one after the
 * implicit no-argument constructor. Unlike most requests here, the class and its methods are not
 * final.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public class TransferRequest {


    /**
     * The amount is kept as text, so this class does no parsing or rounding of it.
     */
    private String qmoney;
    private String xAgentNum;
    private String applyType;
    private String posType;
    private String applyNum;

    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getPosType() {
        return posType;
    }

    public String getQmoney() {
        return qmoney;
    }

    /**
     * The accessors keep the field's lowercase x, as getxAgentNum and setxAgentNum. Bean tools
     * derive the property name from this spelling, so renaming them to getXAgentNum can change the
     * name those tools use.
     */
    public String getxAgentNum() {
        return xAgentNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public void setQmoney(String qmoney) {
        this.qmoney = qmoney;
    }

    public void setxAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }
}
