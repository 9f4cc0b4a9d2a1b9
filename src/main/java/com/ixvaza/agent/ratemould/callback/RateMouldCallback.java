/*
 * Receives one list of RateMould beans, together with the showLoading and loaded flags, in a
 * single call.
 */
package com.ixvaza.agent.ratemould.callback;

import com.ixvaza.agent.ratemould.repository.bean.RateMould;

import java.util.List;

public interface RateMouldCallback {

    public void onRateMouldsLoaded(List<RateMould> rateMoulds, boolean showLoading, boolean loaded);

}
