/*
 * Callback for a row click, given the row's view, position and item.
 */
package com.ixvaza.agent.component.common.callback;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(View view, int position, T item);
}
