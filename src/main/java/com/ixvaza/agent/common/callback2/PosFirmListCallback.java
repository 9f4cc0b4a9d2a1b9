/*
 * Delivers a list of PosFirm to its single onResult method, matching the list type in
 * DevicesInfoResult.
 */
package com.ixvaza.agent.common.callback2;

import com.ixvaza.agent.common.bean.PosFirm;

import java.util.List;

public interface PosFirmListCallback {

    void onResult(List<PosFirm> result);

}
