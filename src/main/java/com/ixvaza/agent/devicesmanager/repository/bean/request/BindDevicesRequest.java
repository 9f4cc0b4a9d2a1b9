/*
 * Pairs a merno and a posno for a device binding request, and the constructor sets both together.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BindDevicesRequest implements Serializable{

    /**
     * merno : 0
     * machineNum : 1
     */

    private String merno;
    /**
     * Gson reads and writes this field under the JSON name machineNum rather than posno, so the
     * wire name differs from the accessor names.
     */
    @SerializedName(value = "machineNum")
    private String posno;

    public BindDevicesRequest(String merno, String posno) {
        this.merno = merno;
        this.posno = posno;
    }

    public final String getMerno() {
        return merno;
    }

    public final void setMerno(String merno) {
        this.merno = merno;
    }

    public final String getPosno() {
        return posno;
    }

    public final void setPosno(String posno) {
        this.posno = posno;
    }
}
