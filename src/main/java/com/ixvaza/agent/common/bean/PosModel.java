/*
 * Pairs an id with a model string; PosFirm keeps a list of these, and both classes are
 * Serializable.
 */
package com.ixvaza.agent.common.bean;

import java.io.Serializable;

public final class PosModel implements Serializable {

    private String id;
    private String model;

    public final String getId() {
        return id;
    }

    public final String getModel() {
        return model;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setModel(String model) {
        this.model = model;
    }
}
