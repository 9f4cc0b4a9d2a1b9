/*
 * Receives one list of FeeRateMould beans, together with the two boolean flags showLoading and
 * loaded, in a single call.
 */
package com.ixvaza.agent.ratemould.callback;

import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould;

import java.util.List;

public interface FeeRateMouldCallback {

    public void onFeeRateMouldsLoaded(List<FeeRateMould> feeRateMoulds, boolean showLoading, boolean loaded);

}
