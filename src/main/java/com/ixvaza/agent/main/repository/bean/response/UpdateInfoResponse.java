/*
 * Serializable version-update details: a download path, a remark text and two integer fields,
 * force and version.
 */
package com.ixvaza.agent.main.repository.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @desc 更新信息
 *
 */
public final class UpdateInfoResponse implements Serializable {
    /**
     * The JSON key "address" is stored as updatePath.
     */
    @SerializedName("address")
    private String updatePath;
    private int force;
    /**
     * The JSON key "content" is stored as remark.
     */
    @SerializedName("content")
    private String remark;
    /**
     * Kept as an int and returned unchanged by getVersion.
     */
    private int version;

    public final int getForce() {
        return this.force;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getUpdatePath() {
        return this.updatePath;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setForce(int i) {
        this.force = i;
    }

    public final void setRemark(String str) {
        this.remark = str;
    }

    public final void setUpdatePath(String str) {
        this.updatePath = str;
    }

    public final void setVersion(int i) {
        this.version = i;
    }
}
