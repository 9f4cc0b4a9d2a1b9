// Stand-in for haibin CalendarView (com.haibin.calendarview, not served): the container that lets the
// CalendarView inside it collapse to the one row of a week (swipe up) and expand back to its month
// (swipe down, or expand()); isExpand() tells whether it is expanded. Members as its callers use them.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean expanded = true;
    private final GestureDetector gestures;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dy) <= Math.abs(e2.getX() - e1.getX())) {
                    return false;
                }
                if (dy < 0) {
                    shrink();
                } else {
                    expand();
                }
                return true;
            }
        });
    }

    /** Whether the calendar shows its whole month. */
    public boolean isExpand() {
        return expanded;
    }

    /** Shows the whole month again. */
    public void expand() {
        expanded = true;
        CalendarView calendarView = find(this);
        if (calendarView != null) {
            calendarView.showMonth();
        }
    }

    private void shrink() {
        CalendarView calendarView = find(this);
        if (calendarView != null && calendarView.showWeek()) {
            expanded = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private static CalendarView find(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
