/*
 * Wraps a list of application records like AgentApplyPosResult, with three extra fields per
 * record: posType, xAgentNum and xAgentName. Here Data is a non-static inner class, so each record
 * is tied to an enclosing AgentApplyResult instance. All record fields are strings that the
 * getters and setters pass through unchanged.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.util.List;

public class AgentApplyResult {


    /**
     * This list is null until setGetDataList is called. The accessor names double the get because
     * the field is itself called getDataList.
     */
    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * This is a non-static inner class, so building one in code needs an outer instance, as
     * outer.new Data(). Making it static would change how instances can be created.
     */
    public class Data {

        private String agentName;
        private String agentNum;
        private String applyDate;
        private String applyNum;
        private String applyTime;
        private String applyType;
        private String handleRs;
        private String id;
        private String orderNum;
        /**
         * The amount is held as text; no numeric conversion happens in this class.
         */
        private String qmoney;
        private String result;
        private String resultDate;
        private String resultTime;


        /**
         * These three fields are the additions over AgentApplyPosResult.Data. The other thirteen
         * fields match that class one for one, by name and type.
         */
        private String posType;
        private String xAgentNum;
        private String xAgentName;


        public String getAgentName() {
            return agentName;
        }

        public String getAgentNum() {
            return agentNum;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getHandleRs() {
            return handleRs;
        }

        public String getId() {
            return id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPosType() {
            return posType;
        }

        public String getQmoney() {
            return qmoney;
        }

        public String getResult() {
            return result;
        }

        public String getResultDate() {
            return resultDate;
        }

        public String getResultTime() {
            return resultTime;
        }

        /**
         * As in TransferRequest, these accessors keep the lowercase x of the field names, as
         * getxAgentName and getxAgentNum, and the matching setters do the same.
         */
        public String getxAgentName() {
            return xAgentName;
        }

        public String getxAgentNum() {
            return xAgentNum;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public void setHandleRs(String handleRs) {
            this.handleRs = handleRs;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }

        public void setQmoney(String qmoney) {
            this.qmoney = qmoney;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setResultDate(String resultDate) {
            this.resultDate = resultDate;
        }

        public void setResultTime(String resultTime) {
            this.resultTime = resultTime;
        }

        public void setxAgentName(String xAgentName) {
            this.xAgentName = xAgentName;
        }

        public void setxAgentNum(String xAgentNum) {
            this.xAgentNum = xAgentNum;
        }
    }
}
