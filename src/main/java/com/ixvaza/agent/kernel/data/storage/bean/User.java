/*
 * Holds a logged-in account's fields as strings and converts them to two forms: an Android Parcel
 * through writeToParcel and CREATOR, and UTF-8 JSON bytes through encode. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them, because Parcel strings
 * carry no names. The getters and setters are plain accessors over the thirteen fields.
 */
package com.ixvaza.agent.kernel.data.storage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ixvaza.agent.component.common.base.bean.BaseParcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * @summary 用户
 */
public class User extends BaseParcelable {

    private String token;              //token
    private String adminId;            //当前用户id
    private String adminName;          //当前的名字
    private String adminRealname;
    private String agentName;          //代理商名字

    private String adminPass;          //当前密码
    private String adminIntro;
    private String att;
    private String isAdmin;
    private String belong;
    private String addMan;
    private String addTime;
    private String objNo;

    /**
     * No-arg constructor leaves every field null until setters fill them.
     */
    public User() {
    }

    /**
     * Reads the thirteen strings in the same order writeToParcel writes them; a new field has to
     * go at the same position in both methods, or every later field is read into the wrong slot.
     */
    protected User(Parcel in) {
        token = in.readString();
        adminId = in.readString();
        adminName = in.readString();
        adminRealname = in.readString();
        agentName = in.readString();
        adminPass = in.readString();
        adminIntro = in.readString();
        att = in.readString();
        isAdmin = in.readString();
        belong = in.readString();
        addMan = in.readString();
        addTime = in.readString();
        objNo = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field to rebuild User
     * objects and arrays when unparceling.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds because every field is a
        // String.
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("adminId", getAdminId());
            json.put("adminName", getAdminName());
            json.put("adminRealname", getAdminRealname());
            json.put("agentName", getAgentName());
            json.put("adminPass", getAdminPass());
            json.put("adminIntro", getAdminIntro());
            json.put("att", getAtt());
            json.put("isAdmin", getIsAdmin());
            json.put("belong", getBelong());
            json.put("addMan", getAddMan());
            json.put("addTime", getAddTime());
            json.put("objNo", getObjNo());
        } catch (Exception ex) {
            // A failing put is only logged, so the bytes still include whatever keys were added
            // before it.
            Log.e("User", ex.getMessage());
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is
            // reached only if getBytes throws.
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAddMan() {
        return addMan;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getAdminIntro() {
        return adminIntro;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPass() {
        return adminPass;
    }

    public String getAdminRealname() {
        return adminRealname;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAtt() {
        return att;
    }

    public String getBelong() {
        return belong;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getObjNo() {
        return objNo;
    }

    public String getToken() {
        return token;
    }

    public void setAddMan(String addMan) {
        this.addMan = addMan;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setAdminIntro(String adminIntro) {
        this.adminIntro = adminIntro;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminPass(String adminPass) {
        this.adminPass = adminPass;
    }

    public void setAdminRealname(String adminRealname) {
        this.adminRealname = adminRealname;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setObjNo(String objNo) {
        this.objNo = objNo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(adminId);
        dest.writeString(adminName);
        dest.writeString(adminRealname);
        dest.writeString(agentName);
        dest.writeString(adminPass);
        dest.writeString(adminIntro);
        dest.writeString(att);
        dest.writeString(isAdmin);
        dest.writeString(belong);
        dest.writeString(addMan);
        dest.writeString(addTime);
        dest.writeString(objNo);
    }
}
