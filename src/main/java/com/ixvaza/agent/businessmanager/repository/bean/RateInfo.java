/*
 * Holds three boxed Double values, each possibly null. The only constructor takes all three.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.io.Serializable;

public final class RateInfo implements Serializable {

    private Double djk;
    private Double jjk;
    private Double jjkfd;

    /**
     * Argument order is jjk, jjkfd, djk, unlike the field order: new RateInfo(1.0, 2.0, 3.0) sets
     * jjk to 1.0, jjkfd to 2.0 and djk to 3.0.
     */
    public RateInfo(Double jjk, Double jjkfd, Double djk) {
        this.jjk = jjk;
        this.jjkfd = jjkfd;
        this.djk = djk;
    }

    /**
     * Returns the boxed value, so unboxing a null result into a double throws
     * NullPointerException.
     */
    public final Double getDjk() {
        return this.djk;
    }

    public final Double getJjk() {
        return this.jjk;
    }

    public final Double getJjkfd() {
        return this.jjkfd;
    }

    public final void setDjk(Double djk) {
        this.djk = djk;
    }

    public final void setJjk(Double jjk) {
        this.jjk = jjk;
    }

    public final void setJjkfd(Double jjkfd) {
        this.jjkfd = jjkfd;
    }
}
