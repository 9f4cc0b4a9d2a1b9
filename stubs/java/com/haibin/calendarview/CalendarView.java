// Stand-in for haibin CalendarView (com.haibin.calendarview, not served): a plain month grid built in
// code. Tapping a day selects it (OnCalendarSelectListener); a horizontal swipe pages the month
// (OnMonthChangeListener), the week while a CalendarLayout has collapsed it to one row
// (OnWeekChangeListener), or the year in the year layout (OnYearChangeListener), whose month cells
// open that month. scrollToCurrent() goes back to today, showYearSelectLayout(year) opens the year layout. Members as its callers use them.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int MODE_MONTH = 0;
    private static final int MODE_WEEK = 1;
    private static final int MODE_YEAR = 2;
    private static final String[] WEEKDAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#4788FF");

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnYearChangeListener yearChangeListener;

    private final Calendar today;
    private Calendar selected;
    private int mode = MODE_MONTH;
    private int shownYear;
    private int shownMonth;
    /** First day of the row shown in week mode. */
    private Calendar weekFirst;
    /** java.util.Calendar.SUNDAY ... SATURDAY: the day each row starts with. */
    private int weekStart = java.util.Calendar.SUNDAY;

    private final TextView[] weekdayCells = new TextView[7];
    private final LinearLayout weekdayRow;
    private final LinearLayout[] dayRows = new LinearLayout[6];
    private final TextView[] dayCells = new TextView[42];
    private final LinearLayout[] monthRows = new LinearLayout[4];
    private final TextView[] monthCells = new TextView[12];
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        today = Calendar.of(java.util.Calendar.getInstance());
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        weekdayRow = row(context);
        for (int i = 0; i < 7; i++) {
            weekdayCells[i] = cell(context, weekdayRow, 32, 12);
            weekdayCells[i].setTextColor(Color.GRAY);
        }
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Calendar) {
                    select((Calendar) v.getTag(), true);
                }
            }
        };
        for (int r = 0; r < 6; r++) {
            dayRows[r] = row(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = cell(context, dayRows[r], 40, 16);
                cell.setOnClickListener(dayClick);
                dayCells[r * 7 + c] = cell;
            }
        }
        OnClickListener monthClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMonth(shownYear, (Integer) v.getTag());
            }
        };
        for (int r = 0; r < 4; r++) {
            monthRows[r] = row(context);
            for (int c = 0; c < 3; c++) {
                int month = r * 3 + c + 1;
                TextView cell = cell(context, monthRows[r], 56, 16);
                cell.setText(month + "月");
                cell.setTag(month);
                cell.setOnClickListener(monthClick);
                monthCells[month - 1] = cell;
            }
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < getWidth() / 6f) {
                    return false;
                }
                page(dx < 0 ? 1 : -1);
                return true;
            }
        });
        render();
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(Context context, LinearLayout row, int heightDp, int textSp) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        row.addView(cell, new LayoutParams(0, height, 1f));
        return cell;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Rows start on Sunday. */
    public void setWeekStarWithSun() {
        weekStart = java.util.Calendar.SUNDAY;
        render();
    }

    /** Scrolls back to today's month (or week) and selects today. */
    public void scrollToCurrent() {
        boolean monthChanged = shownYear != today.getYear() || shownMonth != today.getMonth();
        if (mode == MODE_WEEK) {
            weekFirst = firstOfWeek(today);
        } else {
            mode = MODE_MONTH;
        }
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        select(today, false);
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    /** Shows the twelve months of the year to choose one from. */
    public void showYearSelectLayout(int year) {
        mode = MODE_YEAR;
        shownYear = year;
        render();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The seven days of the week shown (week mode) or of the selected day's week. */
    public List<Calendar> getCurrentWeekCalendars() {
        return weekOf(mode == MODE_WEEK ? weekFirst : firstOfWeek(selected));
    }

    /** Collapses the month to the one row of the selected day's week (or of its first week); false in the year layout. */
    boolean showWeek() {
        if (mode != MODE_MONTH) {
            return false;
        }
        boolean selectedShown = selected.getYear() == shownYear && selected.getMonth() == shownMonth;
        weekFirst = firstOfWeek(selectedShown ? selected : new Calendar(shownYear, shownMonth, 1));
        mode = MODE_WEEK;
        render();
        return true;
    }

    /** Expands the week row back to its month. */
    void showMonth() {
        if (mode != MODE_WEEK) {
            return;
        }
        List<Calendar> week = weekOf(weekFirst);
        Calendar anchor = week.contains(selected) ? selected : weekFirst;
        mode = MODE_MONTH;
        shownYear = anchor.getYear();
        shownMonth = anchor.getMonth();
        render();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps receiving the gesture over the gaps between cells, so swipes there page too.
        return true;
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void openMonth(int year, int month) {
        mode = MODE_MONTH;
        shownYear = year;
        shownMonth = month;
        render();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** One step forward (1) or back (-1) in the unit the current mode shows. */
    private void page(int step) {
        if (mode == MODE_YEAR) {
            shownYear += step;
            render();
            if (yearChangeListener != null) {
                yearChangeListener.onYearChange(shownYear);
            }
        } else if (mode == MODE_WEEK) {
            java.util.Calendar c = weekFirst.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
            weekFirst = Calendar.of(c);
            render();
            if (weekChangeListener != null) {
                weekChangeListener.onWeekChange(weekOf(weekFirst));
            }
        } else {
            java.util.Calendar c = new Calendar(shownYear, shownMonth, 1).toJava();
            c.add(java.util.Calendar.MONTH, step);
            openMonth(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private Calendar firstOfWeek(Calendar day) {
        java.util.Calendar c = day.toJava();
        int back = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        return Calendar.of(c);
    }

    private static List<Calendar> weekOf(Calendar first) {
        List<Calendar> week = new ArrayList<>(7);
        java.util.Calendar c = first.toJava();
        for (int i = 0; i < 7; i++) {
            week.add(Calendar.of(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    private void render() {
        boolean yearMode = mode == MODE_YEAR;
        weekdayRow.setVisibility(yearMode ? GONE : VISIBLE);
        for (int i = 0; i < 7; i++) {
            weekdayCells[i].setText(WEEKDAY_NAMES[(weekStart - 1 + i) % 7]);
        }
        for (LinearLayout row : monthRows) {
            row.setVisibility(yearMode ? VISIBLE : GONE);
        }
        if (yearMode) {
            for (LinearLayout row : dayRows) {
                row.setVisibility(GONE);
            }
            for (int m = 1; m <= 12; m++) {
                boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == m;
                style(monthCells[m - 1], isSelected, today.getYear() == shownYear && today.getMonth() == m);
            }
            return;
        }
        List<Calendar> days = new ArrayList<>(42);
        if (mode == MODE_WEEK) {
            days.addAll(weekOf(weekFirst));
        } else {
            java.util.Calendar first = new Calendar(shownYear, shownMonth, 1).toJava();
            int lead = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
            int length = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            for (int i = 0; i < lead; i++) {
                days.add(null);
            }
            for (int d = 1; d <= length; d++) {
                days.add(new Calendar(shownYear, shownMonth, d));
            }
        }
        for (int i = 0; i < 42; i++) {
            Calendar day = i < days.size() ? days.get(i) : null;
            TextView cell = dayCells[i];
            cell.setTag(day);
            cell.setText(day == null ? "" : String.valueOf(day.getDay()));
            cell.setClickable(day != null);
            style(cell, day != null && day.equals(selected), day != null && day.equals(today));
        }
        for (int r = 0; r < 6; r++) {
            dayRows[r].setVisibility(r * 7 < days.size() ? VISIBLE : GONE);
        }
    }

    private static void style(TextView cell, boolean isSelected, boolean isToday) {
        cell.setBackgroundColor(isSelected ? SELECTED_COLOR : Color.TRANSPARENT);
        cell.setTextColor(isSelected ? Color.WHITE : isToday ? SELECTED_COLOR : Color.DKGRAY);
        cell.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
    }
}
