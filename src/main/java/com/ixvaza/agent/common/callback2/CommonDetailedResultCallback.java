/*
 * Delivers one CommonDetailedResult to its single onResult method, so a lambda can implement it.
 */
package com.ixvaza.agent.common.callback2;

import com.ixvaza.agent.common.bean.response.CommonDetailedResult;

public interface CommonDetailedResultCallback {

    void onResult(CommonDetailedResult result);

}
