// Stand-in for ihsg PatternLocker (com.github.ihsg.patternlocker, not served): a plain 3x3 pattern
// lock drawn in code. Touching and dragging over the cells (numbered 0-8 row by row) builds the hit
// list that OnPatternChangedListener receives; updateStatus marks the drawn pattern as wrong (red) or
// right, clearHitState wipes it. Members as its callers use them.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatternLockerView extends View {

    static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    static final int HIT_COLOR = Color.parseColor("#4788FF");
    static final int ERROR_COLOR = Color.parseColor("#F44336");

    private final List<Integer> hitIndexList = new ArrayList<>();
    private boolean error;
    private OnPatternChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the finger is while drawing; NaN when not drawing. */
    private float fingerX = Float.NaN;
    private float fingerY = Float.NaN;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternChangedListener(OnPatternChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the drawn pattern as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        error = isError;
        invalidate();
    }

    /** Wipes the drawn pattern and tells the listener. */
    public void clearHitState() {
        hitIndexList.clear();
        error = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
        setMeasuredDimension(squareSide(widthMeasureSpec, heightMeasureSpec, fallback), squareSide(widthMeasureSpec, heightMeasureSpec, fallback));
    }

    /** The side of a square that fits both measure specs (fallback when neither limits it). */
    static int squareSide(int widthMeasureSpec, int heightMeasureSpec, int fallback) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width, height);
        if (side == Integer.MAX_VALUE) {
            return fallback;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            side = Math.min(side, fallback);
        }
        return side;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                hitIndexList.clear();
                error = false;
                if (listener != null) {
                    listener.onStart(this);
                }
                track(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event);
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = Float.NaN;
                fingerY = Float.NaN;
                invalidate();
                if (!hitIndexList.isEmpty() && listener != null) {
                    listener.onComplete(this, Collections.unmodifiableList(new ArrayList<>(hitIndexList)));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                fingerX = Float.NaN;
                fingerY = Float.NaN;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        int cell = cellAt(fingerX, fingerY, getWidth(), getHeight());
        if (cell >= 0 && !hitIndexList.contains(cell)) {
            hitIndexList.add(cell);
            if (listener != null) {
                listener.onChange(this, Collections.unmodifiableList(new ArrayList<>(hitIndexList)));
            }
        }
        invalidate();
    }

    /** The cell (0-8) whose centre is within reach of (x, y), or -1. */
    static int cellAt(float x, float y, int width, int height) {
        float cellWidth = width / 3f;
        float cellHeight = height / 3f;
        float reach = Math.min(cellWidth, cellHeight) * 0.35f;
        for (int i = 0; i < 9; i++) {
            float dx = x - (i % 3 + 0.5f) * cellWidth;
            float dy = y - (i / 3 + 0.5f) * cellHeight;
            if (dx * dx + dy * dy <= reach * reach) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPattern(canvas, paint, getWidth(), getHeight(), hitIndexList, error, true);
        if (!Float.isNaN(fingerX) && !hitIndexList.isEmpty()) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine((last % 3 + 0.5f) * getWidth() / 3f, (last / 3 + 0.5f) * getHeight() / 3f, fingerX, fingerY, paint);
        }
    }

    /**
     * Draws the nine cells with the hit ones joined in order; the paint is left in the line colour.
     * With rings, each cell is a dot in a ring (the lock); without, a plain dot (the indicator).
     */
    static void drawPattern(Canvas canvas, Paint paint, int width, int height, List<Integer> hits, boolean error, boolean rings) {
        float cellWidth = width / 3f;
        float cellHeight = height / 3f;
        float radius = Math.min(cellWidth, cellHeight) * (rings ? 0.3f : 0.25f);
        int hitColor = error ? ERROR_COLOR : HIT_COLOR;
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3 + 0.5f) * cellWidth;
            float cy = (i / 3 + 0.5f) * cellHeight;
            boolean hit = hits.contains(i);
            paint.setColor(hit ? hitColor : NORMAL_COLOR);
            if (rings) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 10f);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius / 3f, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
        paint.setColor(hitColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / (rings ? 5f : 2f));
        for (int i = 1; i < hits.size(); i++) {
            int from = hits.get(i - 1);
            int to = hits.get(i);
            canvas.drawLine((from % 3 + 0.5f) * cellWidth, (from / 3 + 0.5f) * cellHeight,
                    (to % 3 + 0.5f) * cellWidth, (to / 3 + 0.5f) * cellHeight, paint);
        }
    }
}
