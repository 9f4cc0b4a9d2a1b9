/*
 * Serializable basic-info response that combines a policy string, an H5Entity and an Optional
 * bean.
 */
package com.ixvaza.agent.main.repository.bean.response;

import com.ixvaza.agent.main.repository.bean.H5Entity;
import com.ixvaza.agent.main.repository.bean.Optional;

import java.io.Serializable;

/**
 * @desc 基础信息返回
 *
 */
public final class BasicsInfoResponse implements Serializable{
    private String policy;
    private H5Entity h5Entity;
    /**
     * Optional here is the project's own bean from the bean package, not java.util.Optional.
     */
    private Optional optional;

    public final H5Entity getH5Entity() {
        return this.h5Entity;
    }

    public final Optional getOptional() {
        return this.optional;
    }

    public final String getPolicy() {
        return this.policy;
    }

    public final void setH5Entity(H5Entity h5Entity) {
        this.h5Entity = h5Entity;
    }

    public final void setOptional(Optional optional) {
        this.optional = optional;
    }

    public final void setPolicy(String str) {
        this.policy = str;
    }
}
