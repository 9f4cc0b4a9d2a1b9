/*
 * View callback receiving a canUse flag and an int status.
 */
package com.ixvaza.agent.businessmanager.view;

public interface StatusView {

    void setStatus(boolean canUse,int status);
}
