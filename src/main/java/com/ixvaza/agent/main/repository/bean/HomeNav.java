/*
 * Serializable navigation entry holding a resource id, a display name and an image string.
 */
package com.ixvaza.agent.main.repository.bean;

import java.io.Serializable;

/**
 * description： 导航数据
 */

public class HomeNav implements Serializable {

    private int resourcesId;
    private String name;
    private String images;


    /**
     * Sets only id and name. images stays null until setImages is called.
     */
    public HomeNav(int id, String name) {
        this.resourcesId = id;
        this.name = name;
    }


    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }
}
