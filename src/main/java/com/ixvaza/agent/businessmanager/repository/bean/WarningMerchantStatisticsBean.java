/*
 * Carries a count and a ysf value, both as strings with no numeric parsing, so callers have to
 * convert them before doing arithmetic.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class WarningMerchantStatisticsBean {

    private String count;
    private String ysf;

    public final String getCount() {
        return count;
    }

    public final String getYsf() {
        return ysf;
    }

    public final void setCount(String value) {
        count = value;
    }

    public final void setYsf(String value) {
        ysf = value;
    }

}
