/*
 * Carries a phone number under the JSON key linkPhone, reached through getPhone and setPhone, and
 * an int type that stays 0 when setType is never called.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发送短信验证码请求
 */
public class SendSMSRequest implements Serializable {
    @SerializedName("linkPhone")
    private String linkPhone;
    private int type;

    public String getPhone() {
        return linkPhone;
    }

    public int getType() {
        return type;
    }

    public void setPhone(String phone) {
        this.linkPhone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

}
