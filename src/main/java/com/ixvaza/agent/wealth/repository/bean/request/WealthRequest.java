/*
 * A Serializable bundle of the query passed to WealthRepository.fetchWealth: an Integer type and
 * four date strings, in the same order as the parameters of WealthModel.fetchWealth. The dates are
 * kept as plain strings with no parsing or checks, and each field has a getter and setter.
 */
package com.ixvaza.agent.wealth.repository.bean.request;

import java.io.Serializable;

public final class WealthRequest implements Serializable {
    private Integer type;
    private String startDate;
    private String endDate;
    private String todayDate;
    private String monthDate;

    /**
     * Values are stored as given; null is accepted for any of them.
     */
    public WealthRequest(Integer type, String startDate, String endDate, String todayDate, String monthDate) {
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.todayDate = todayDate;
        this.monthDate = monthDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getMonthDate() {
        return this.monthDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getTodayDate() {
        return this.todayDate;
    }

    public final Integer getType() {
        return this.type;
    }

    /**
     * The setters let one request be changed in place and reused for a later fetch.
     */
    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
