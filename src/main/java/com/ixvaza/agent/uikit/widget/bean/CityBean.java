package com.ixvaza.agent.uikit.widget.bean;

import java.util.List;

/**
 * One area of the area list (/basics/getAreaList.do): province, city or district, with the areas
 * below it in children.
 */
public class CityBean {
    private String code;
    private String name;
    private List<CityBean> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }
}
