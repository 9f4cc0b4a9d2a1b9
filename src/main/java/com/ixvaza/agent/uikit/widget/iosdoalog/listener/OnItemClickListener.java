package com.ixvaza.agent.uikit.widget.iosdoalog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on an item of an action sheet.
 */
public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
