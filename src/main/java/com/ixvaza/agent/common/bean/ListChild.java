/*
 * Describes one entry with a key, a name, a value and a String-to-String mapping; Container keeps
 * a list of these entries.
 */
package com.ixvaza.agent.common.bean;

import java.util.Map;

public class ListChild {

    private String key;
    /**
     * setMapping stores the caller's map itself, and the field may be null, so lookups on it need
     * a null check first.
     */
    private Map<String, String> mapping;
    private String name;
    private String value;

    public String getKey() {
        return key;
    }

    public Map<String, String> getMapping() {
        return mapping;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMapping(Map<String, String> mapping) {
        this.mapping = mapping;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
