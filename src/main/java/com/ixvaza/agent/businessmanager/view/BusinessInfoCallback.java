/*
 * Callback receiving three strings in order: name, idNo and fkzh.
 */
package com.ixvaza.agent.businessmanager.view;

public interface BusinessInfoCallback {

    void showInfo(String name,String idNo,String fkzh);

}
