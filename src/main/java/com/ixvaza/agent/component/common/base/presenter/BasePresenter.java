package com.ixvaza.agent.component.common.base.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters: holds its view weakly and, once added as an observer of a screen's
 * lifecycle, hears every lifecycle event through onLifecycleChanged.
 */
public class BasePresenter<V> implements LifecycleObserver {

    private WeakReference<V> viewReference;

    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
    }

    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
