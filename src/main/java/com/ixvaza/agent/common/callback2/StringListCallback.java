/*
 * Delivers a list of strings to its single onResult method, matching the lists in
 * ActivityNameResult and FlowFeeResult.
 */
package com.ixvaza.agent.common.callback2;

import java.util.List;

public interface StringListCallback {

    void onResult(List<String> result);
    
}
