/*
 * A listener with three hooks: an int status code, a MyRateMould list with two boolean flags, and
 * a no-argument finish notice.
 */
package com.ixvaza.agent.ratemould.callback;

import com.ixvaza.agent.ratemould.repository.bean.MyRateMould;

import java.util.List;

public interface MyRateMouldCallback {

    public void onStatusCode(int code);

    public void onMyRateMouldsLoaded(List<MyRateMould> feeRateMoulds, boolean showLoading, boolean loaded);

    public void onFinished();

}
