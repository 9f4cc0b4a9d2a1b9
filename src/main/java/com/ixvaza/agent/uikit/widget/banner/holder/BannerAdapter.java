package com.ixvaza.agent.uikit.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 */
public interface BannerAdapter {

    View createView(Context context);

    void onBind(Context context, int position, Object data);
}
