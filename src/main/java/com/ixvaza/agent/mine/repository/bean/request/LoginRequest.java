/*
 * Carries login credentials in adminName and adminPass; the accessors are named getPhone, getPwd,
 * setPhone and setPwd, but Gson uses the field names, so the JSON keys stay adminName and
 * adminPass.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录请求
 */
public class LoginRequest implements Serializable {
    @SerializedName("adminName")
    private String adminName;
    @SerializedName("adminPass")
    private String adminPass;

    public String getPhone() {
        return adminName;
    }

    public String getPwd() {
        return adminPass;
    }

    public void setPhone(String phone) {
        this.adminName = phone;
    }

    public void setPwd(String pwd) {
        this.adminPass = pwd;
    }

}
