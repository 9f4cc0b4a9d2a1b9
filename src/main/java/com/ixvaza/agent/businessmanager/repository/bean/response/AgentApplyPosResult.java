/*
 * Wraps a list of application records. Each record is a Data object whose fields are all strings,
 * passed in and out by plain getters and setters with no parsing or checks. Data is a static
 * nested class, so it can be created without an AgentApplyPosResult instance.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.util.List;

public final class AgentApplyPosResult{

    /**
     * The field itself is named getDataList, which is why its accessors read getGetDataList and
     * setGetDataList. It stays null until set, so callers should check for null before iterating.
     */
    private List<Data> getDataList;

    public final List<Data> getGetDataList() {
        return this.getDataList;
    }

    public final void setGetDataList(List<Data> getDataList){
        this.getDataList = getDataList;
    }

    /**
     * Because this class is static, new AgentApplyPosResult.Data() works on its own. The Data
     * classes in AgentApplyResult, ArrearsResult and CurrentAccountListResult are inner classes
     * and need an enclosing instance.
     */
    public final static class Data{
        private String agentName;
        private String agentNum;
        /**
         * The application moment is split into applyDate and applyTime, and the result moment into
         * resultDate and resultTime. The class keeps each part separately and never joins or
         * checks them.
         */
        private String applyDate;
        private String applyNum;
        private String applyTime;
        private String applyType;
        /**
         * handleRs and result are separate text fields, and nothing here links one to the other.
         */
        private String handleRs;
        private String id;
        private String orderNum;
        /**
         * The amount is text, so any arithmetic needs parsing by the caller.
         */
        private String qmoney;
        private String result;
        private String resultDate;
        private String resultTime;

        public final String getAgentName() {
            return this.agentName;
        }

        public final String getAgentNum() {
            return this.agentNum;
        }

        public final String getApplyDate() {
            return this.applyDate;
        }

        public final String getApplyNum() {
            return this.applyNum;
        }

        public final String getApplyTime() {
            return this.applyTime;
        }

        public final String getApplyType() {
            return this.applyType;
        }

        public final String getHandleRs() {
            return this.handleRs;
        }

        public final String getId() {
            return this.id;
        }

        public final String getOrderNum() {
            return this.orderNum;
        }

        public final String getQmoney() {
            return this.qmoney;
        }

        public final String getResult() {
            return this.result;
        }

        public final String getResultDate() {
            return this.resultDate;
        }

        public final String getResultTime() {
            return this.resultTime;
        }

        public final void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public final void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        public final void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public final void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public final void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public final void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public final void setHandleRs(String handleRs) {
            this.handleRs = handleRs;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public final void setQmoney(String qmoney) {
            this.qmoney = qmoney;
        }

        public final void setResult(String result) {
            this.result = result;
        }

        public final void setResultDate(String resultDate) {
            this.resultDate = resultDate;
        }

        public final void setResultTime(String resultTime) {
            this.resultTime = resultTime;
        }
    }
}
