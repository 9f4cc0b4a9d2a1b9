/*
 * Adapts an ObjectCallback to an RxJava Action1, so each emitted BaseResult goes straight to
 * onResult; UserPresenter.sendFeedback uses it as its success handler.
 */
package com.ixvaza.agent.mine.presenter

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ObjectCallback

import rx.functions.Action1

internal class FeedbackCallbackAdapter(private val callback: ObjectCallback) : Action1<BaseResult>{
    override fun call(result: BaseResult) {
        callback.onResult(result)
    }
}
