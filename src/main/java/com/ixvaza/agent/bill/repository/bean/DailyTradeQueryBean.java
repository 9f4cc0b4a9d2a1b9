/*
 * Plain mutable pair of a nullable Integer and a nullable Boolean; isShow returns the boxed value,
 * so a caller unboxing it must handle null.
 */
package com.ixvaza.agent.bill.repository.bean;

public final class DailyTradeQueryBean {

    private Integer num;

    private Boolean isShow;

    public final Integer getNum() {
        return num;
    }

    public final Boolean isShow() {
        return isShow;
    }

    public final void setNum(Integer i) {
        num = i;
    }

    public final void setShow(Boolean flag) {
        isShow = flag;
    }

}
