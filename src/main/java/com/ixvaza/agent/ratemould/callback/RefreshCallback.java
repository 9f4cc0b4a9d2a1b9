/*
 * A single hook, refresh, that takes no arguments and returns nothing.
 */
package com.ixvaza.agent.ratemould.callback;

public interface RefreshCallback {

    public void refresh();

}
