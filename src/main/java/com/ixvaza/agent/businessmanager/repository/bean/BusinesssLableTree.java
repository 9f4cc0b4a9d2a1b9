/*
 * Named node for the recycler tree view that always renders with the item_common_detailed layout,
 * whereas BusinesssLableInfoTree rows use item_common_detailed_item. The name can be read or
 * replaced through the public field or its accessors.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import com.ixvaza.agent.R;
import com.ixvaza.agent.uikit.widget.recyclertreeview.LayoutIdProvider;

public class BusinesssLableTree implements LayoutIdProvider {

    public String name;

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed;
    }

    public BusinesssLableTree(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
