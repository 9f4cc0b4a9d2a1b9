package com.ixvaza.agent.uikit.widget.recyclertreeview;

/**
 * The layout id serves both as the adapter's view type and as the layout that gets inflated.
 */
public interface LayoutIdProvider {
    /**
     * @return view对应的 layout id
     */
    int getLayoutId();
}
