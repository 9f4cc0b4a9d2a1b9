/*
 * Single no-argument callback, onComplete, which carries no data.
 */
package com.ixvaza.agent.businessmanager.view;

public interface FinishCallback {

    void onComplete();

}
