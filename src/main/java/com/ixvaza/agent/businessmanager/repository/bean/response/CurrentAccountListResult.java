/*
 * Wraps a list of account entries, each an inner Data holding the agent name, type, amount and
 * result date and time, all as strings. Data is non-static, so each record needs an enclosing
 * CurrentAccountListResult to be constructed.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.util.List;

public class CurrentAccountListResult {

    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    public class Data{


        /**
         * These five fields share names with five fields of AgentApplyResult.Data, but the two
         * classes are separate types with no link between them.
         */
        private String agentName;
        private String applyType;
        /**
         * The amount is text, so callers must parse it before doing any arithmetic.
         */
        private String qmoney;
        private String resultDate;
        private String resultTime;

        public String getAgentName() {
            return agentName;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getQmoney() {
            return qmoney;
        }

        public String getResultDate() {
            return resultDate;
        }

        public String getResultTime() {
            return resultTime;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public void setQmoney(String qmoney) {
            this.qmoney = qmoney;
        }

        public void setResultDate(String resultDate) {
            this.resultDate = resultDate;
        }

        public void setResultTime(String resultTime) {
            this.resultTime = resultTime;
        }
    }
}
