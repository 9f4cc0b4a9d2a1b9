package com.ixvaza.agent.component.common.base.bean;

import android.os.Parcelable;

/**
 * Parcelable bean that can also encode itself to bytes for SharedPrefs.putParcelable.
 */
public abstract class BaseParcelable implements Parcelable {

    /**
     * @return the bytes to store, or null to store nothing
     */
    public abstract byte[] encode();
}
