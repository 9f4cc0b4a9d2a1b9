/*
 * Two callbacks an implementer receives when something starts and stops.
 */
package com.ixvaza.agent.component.common.callback;

public interface Lifecycle2 {
    void onStart();

    void onStop();
}
