/*
 * Single no-argument callback, onLoaded, which carries no data.
 */
package com.ixvaza.agent.businessmanager.view;

public interface LoadCallback {

    void onLoaded();

}
