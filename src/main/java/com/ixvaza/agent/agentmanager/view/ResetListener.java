/*
 * Single-method callback; reset takes no arguments and returns nothing.
 */
package com.ixvaza.agent.agentmanager.view;

public interface ResetListener {

    void reset();
}
