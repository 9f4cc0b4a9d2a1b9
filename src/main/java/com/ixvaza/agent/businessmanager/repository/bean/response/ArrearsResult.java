/*
 * Wraps a list of amount records. Each inner Data holds money values and timestamps as strings,
 * with no computation. Data is a non-static inner class, so constructing a record needs an
 * ArrearsResult instance.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.util.List;

public class ArrearsResult {

    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    public class Data {

        /**
         * All the money amounts are strings, and nothing here adds them up. othersMoneySum is
         * stored as given rather than computed from othersMoney.
         */
        private String actualMoney;
        /**
         * addDate and addTime are kept as two separate strings; neither setter updates the other.
         */
        private String addDate;
        private String addTime;
        private String copewithMoney;
        private String othersMoney;
        private String othersMoneySum;

        public String getActualMoney() {
            return actualMoney;
        }

        public String getAddDate() {
            return addDate;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCopewithMoney() {
            return copewithMoney;
        }

        public String getOthersMoney() {
            return othersMoney;
        }

        public String getOthersMoneySum() {
            return othersMoneySum;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setCopewithMoney(String copewithMoney) {
            this.copewithMoney = copewithMoney;
        }

        public void setOthersMoney(String othersMoney) {
            this.othersMoney = othersMoney;
        }

        public void setOthersMoneySum(String othersMoneySum) {
            this.othersMoneySum = othersMoneySum;
        }
    }
}
