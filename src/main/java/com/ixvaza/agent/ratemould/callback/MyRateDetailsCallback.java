/*
 * A single-method listener that is given one MyRateInfoDetailsResult when a caller delivers it.
 */
package com.ixvaza.agent.ratemould.callback;

import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult;

public interface MyRateDetailsCallback {

    public void onDetailsLoaded(MyRateInfoDetailsResult result);

}
