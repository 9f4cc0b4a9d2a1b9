/*
 * Fades a Toolbar's background in as a TextView it depends on moves down inside a
 * CoordinatorLayout. Each time that view changes, its y position is divided by a reference height
 * and capped at 1. The result sets the alpha of a fixed RGB background color, and reaching 1 also
 * makes the toolbar visible.
 */
package com.ixvaza.agent.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TranslucentBehavior
 * 用于Toolbar，依赖一个 {@link TextView}，根据它的位置改变 Toolbar 背景的透明度
 */
public class TranslucentBehavior extends CoordinatorLayout.Behavior {
    /**
     * Set lazily to twice the toolbar's bottom on the first change; while that bottom is 0 it
     * stays 0 and is computed again on the next change.
     */
    private int toolbarHeight = 0;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isToolbarDependent(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof TextView;
    }

    public boolean updateToolbar(CoordinatorLayout parent, Toolbar child, View dependency) {

        if (toolbarHeight == 0) { //用下部来处理
            toolbarHeight = child.getBottom() * 2;
        }

        // Example: a toolbar bottom of 56 gives 112, and a dependency y of 56 then gives factor
        // 0.5 and alpha 127.
        float factor = dependency.getY() / (float) toolbarHeight;
        if (factor >= 1) {
            child.setVisibility(View.VISIBLE);
            factor = 1.f;
        }
        child.setBackgroundColor(Color.argb((int) (factor * 255.0F), 233, 40, 39));

        // true tells CoordinatorLayout that the child's appearance changed.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any TextView sibling counts as a dependency, and the cast assumes the behavior is
        // attached to a Toolbar.
        return this.isToolbarDependent(parent, (Toolbar) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return this.updateToolbar(parent, (Toolbar) child, dependency);
    }
}
