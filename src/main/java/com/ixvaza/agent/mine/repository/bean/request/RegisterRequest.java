package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 * 注册请求：手机号、密码、短信验证码
 */
public final class RegisterRequest implements Serializable {
    private String phone;
    private String pwd;
    private String code;

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPwd() {
        return pwd;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
