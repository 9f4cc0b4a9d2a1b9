/*
 * Serializable bean that carries one serial string, set by the constructor or the setter; it
 * declares no no-argument constructor.
 */
package com.ixvaza.agent.bill.repository.bean.request;

import java.io.Serializable;

/**
 * 描述：流水详情请求类
 */
public final class TradeDetailedRequest implements Serializable {

    private String serial;

    public final String getSerial() {
        return serial;
    }

    public final void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * The serial is stored as given, including null.
     */
    public TradeDetailedRequest(String serial) {
        this.serial = serial;
    }
}
