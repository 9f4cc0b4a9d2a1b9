// Stand-in for SmartRefreshLayout 1.x (not served): a pull-to-refresh container around its single
// content child. Pulling the content down from its top starts a refresh, pulling it up from its end
// starts a load-more; the listeners set with setOnRefreshListener and setOnLoadMoreListener
// fire then, and finishRefresh() and finishLoadMore() end them. Members as its callers use them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    /** How far (in pixels) the content has to be pulled before releasing starts a refresh or load. */
    private final int triggerDistance;

    private float downY;
    /** 0 while not dragging, 1 while pulling down (refresh), -1 while pulling up (load more). */
    private int dragDirection;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60f);
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return view;
    }

    /** The content: the first child that is not one of the two indicators. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Sets the refresh listener. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Sets the load-more listener. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ends a running refresh. */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            settle();
        }
    }

    /** Ends a running load-more. */
    public void finishLoadMore() {
        if (loading) {
            loading = false;
            settle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                float distance = (ev.getY() - downY - dragDirection * touchSlop) / 2f;
                offset = dragDirection > 0 ? Math.max(0f, Math.min(distance, 2f * triggerDistance))
                        : Math.min(0f, Math.max(distance, -2f * triggerDistance));
                showOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger moved past the slop where the content cannot scroll further. */
    private boolean startDragIfPulled(float y) {
        if (dragDirection != 0) {
            return true;
        }
        View content = content();
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    private void showOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (offset > 0) {
            header.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else if (offset < 0) {
            footer.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
            footer.setVisibility(VISIBLE);
        }
    }

    private void release(boolean byUser) {
        int direction = dragDirection;
        dragDirection = 0;
        if (byUser && direction > 0 && offset >= triggerDistance) {
            refreshing = true;
            offset = triggerDistance;
            showOffset();
            header.setText("正在刷新...");
            refreshListener.onRefresh(this);
        } else if (byUser && direction < 0 && -offset >= triggerDistance) {
            loading = true;
            offset = -triggerDistance;
            showOffset();
            footer.setText("正在加载...");
            loadMoreListener.onLoadMore(this);
        } else {
            settle();
        }
    }

    /** Puts the content back in place and hides the indicators. */
    private void settle() {
        offset = 0f;
        View content = content();
        if (content != null) {
            content.setTranslationY(0f);
        }
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }
}
