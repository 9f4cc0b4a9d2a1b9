/*
 * View callback receiving one string, passed in as title.
 */
package com.ixvaza.agent.businessmanager.view;

public interface MessageView {

    void showMessage(String title);
}
