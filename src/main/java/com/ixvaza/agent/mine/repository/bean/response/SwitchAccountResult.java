/*
 * Serializable holder for a list of SwitchAccount entries. Unlike most of the result classes
 * beside it, this one is not final.
 */
package com.ixvaza.agent.mine.repository.bean.response;

import com.google.gson.annotations.SerializedName;
import com.ixvaza.agent.mine.repository.bean.SwitchAccount;

import java.io.Serializable;
import java.util.List;

public class SwitchAccountResult implements Serializable {
    /**
     * Gson maps this field to the JSON key userList, so renaming the Java field does not change
     * the name used on the wire.
     */
    @SerializedName("userList")
    private List<SwitchAccount> getDataList;

    public List<SwitchAccount> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<SwitchAccount> getDataList) {
        this.getDataList = getDataList;
    }
}
