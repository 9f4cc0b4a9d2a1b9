package com.ixvaza.agent.component.util.sideslipmenu;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Slides a row's item container left by a horizontal drag to uncover the menu behind it. A row
 * dragged past half of its swipe width stays open; touching another row closes it again.
 */
public class WeSwipeHelper implements RecyclerView.OnItemTouchListener {

    /**
     * Implemented by the view holders of rows that have a menu.
     */
    public interface SwipeLayoutCallback {
        /**
         * The row content that slides.
         */
        View getItemContainer();

        /**
         * The menu uncovered by the slide.
         */
        View getSlideContainer();

        /**
         * How far the content slides, in pixels.
         */
        float getSwipeWidth();
    }

    private final int touchSlop;

    private SwipeLayoutCallback touched;

    private SwipeLayoutCallback opened;

    private float downX;

    private float downY;

    private float startTranslation;

    private boolean dragging;

    public WeSwipeHelper(RecyclerView recyclerView) {
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : recyclerView.getChildViewHolder(child);
                touched = holder instanceof SwipeLayoutCallback ? (SwipeLayoutCallback) holder : null;
                if (opened != null && opened != touched) {
                    settle(opened, 0);
                    opened = null;
                }
                downX = e.getX();
                downY = e.getY();
                startTranslation = touched == null ? 0 : touched.getItemContainer().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if (touched != null && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (touched == null) {
            return;
        }
        float width = touched.getSwipeWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float translation = Math.max(-width, Math.min(0, startTranslation + e.getX() - downX));
                touched.getItemContainer().setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched.getItemContainer().getTranslationX() < -width / 2) {
                    settle(touched, -width);
                    opened = touched;
                } else {
                    settle(touched, 0);
                    opened = null;
                }
                dragging = false;
                touched = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static void settle(SwipeLayoutCallback row, float translation) {
        row.getItemContainer().animate().translationX(translation).setDuration(150).start();
    }
}
