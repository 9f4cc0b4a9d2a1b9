/*
 * Holds ten String fields covering an account name, passwords, codes, a phone and screen values,
 * all null until set. Several accessors do not match their field names, so callers must go by the
 * mapping below rather than by the method name.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 * 重置密码请求
 */
public class PassWordRequest implements Serializable {
    private String adminName;

    private String adminPass;

    /**
     * code and smsCode are separate fields with their own accessors; setting one leaves the other
     * untouched.
     */
    private String code;

    private String newPass;

    private String oldPass;

    private String passWord;

    private String phone;

    private String screenIdnum;

    private String screenNum;

    private String smsCode;

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPass() {
        return adminPass;
    }

    public String getCode() {
        return code;
    }

    /**
     * getNewPwd and setNewPwd read and write the newPass field.
     */
    public String getNewPwd() {
        return newPass;
    }

    /**
     * getPassWord returns the passWord field, while getPassword just below, differing only in
     * letter case, returns oldPass; choosing the wrong one reads a different value.
     */
    public String getPassWord() {
        return passWord;
    }

    public String getPassword() {
        return oldPass;
    }

    public String getPhone() {
        return phone;
    }

    public String getScreenIdnum() {
        return screenIdnum;
    }

    public String getScreenNum() {
        return screenNum;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminPass(String adminPass) {
        this.adminPass = adminPass;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPwd(String newPwd) {
        this.newPass = newPwd;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPassword(String password) {
        this.oldPass = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScreenIdnum(String screenIdnum) {
        this.screenIdnum = screenIdnum;
    }

    public void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
