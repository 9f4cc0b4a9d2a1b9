/*
 * Groups a key and a name with a list of ListChild entries and is Serializable; each field is read
 * and written through plain getters and setters.
 */
package com.ixvaza.agent.common.bean;

import java.io.Serializable;
import java.util.List;

public class Container implements Serializable {

    private String key;
    /**
     * setList stores the caller's list itself, so later changes to that list show through getList.
     */
    private List<ListChild> list;
    private String name;

    public String getKey() {
        return key;
    }

    public List<ListChild> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setList(List<ListChild> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

}
