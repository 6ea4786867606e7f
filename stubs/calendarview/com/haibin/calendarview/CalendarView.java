// Replacement for the CalendarView month widget (not served by a registry): own code, called members only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A month grid under a row of weekday names (weeks start on Sunday). Tapping a day selects it and
 * tells the listener; a horizontal fling moves to the next or previous month. Days given to
 * setSchemeDate get a dot in their scheme colour. Starts on today's month with today selected.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * Never called here because this view has no date range; the library calls it when a day
         * outside its set range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFF057DFF;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int showYear;
    private int showMonth;
    private final Calendar selected = new Calendar();
    private final List<Calendar> schemes = new ArrayList<>();
    private OnCalendarSelectListener listener;

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        selected.setYear(curYear);
        selected.setMonth(curMonth);
        selected.setDay(curDay);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    // The month changes at once and the selected day stays as it was, whereas the
                    // library slides between month pages.
                    moveMonth(vx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the days held as values of the map. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.addAll(schemeDates.values());
        }
        invalidate();
    }

    // ---- geometry ----

    private float weekBarHeight() {
        return 32 * density;
    }

    private float cellHeight() {
        return (getHeight() - weekBarHeight()) / 6f;
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    /** 0-6: the column of the month's first day. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (weekBarHeight() + 6 * 44 * density);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth();
        float ch = cellHeight();
        float bar = weekBarHeight();
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(12 * density);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * (i + 0.5f), bar / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        textPaint.setTextSize(14 * density);
        int first = firstColumn();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            // Cells before the first day and after the last stay blank; by default the library
            // fills them with the days of the neighbouring months.
            int cell = first + d - 1;
            float cx = cw * (cell % 7 + 0.5f);
            float cy = bar + ch * (cell / 7 + 0.5f);
            boolean isSelected = selected.isSameDay(showYear, showMonth, d);
            if (isSelected) {
                fillPaint.setColor(ACCENT);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, fillPaint);
            }
            boolean isToday = showYear == curYear && showMonth == curMonth && d == curDay;
            textPaint.setColor(isSelected ? 0xFFFFFFFF : isToday ? ACCENT : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            Calendar scheme = schemeOn(d);
            if (scheme != null) {
                fillPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + Math.min(cw, ch) * 0.3f, 2.5f * density, fillPaint);
            }
        }
    }

    private Calendar schemeOn(int day) {
        for (Calendar c : schemes) {
            if (c != null && c.isSameDay(showYear, showMonth, day)) {
                return c;
            }
        }
        return null;
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void tapAt(float x, float y) {
        if (y < weekBarHeight()) {
            return;
        }
        int col = Math.min(6, (int) (x / cellWidth()));
        int row = Math.min(5, (int) ((y - weekBarHeight()) / cellHeight()));
        int day = row * 7 + col - firstColumn() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        selected.setYear(showYear);
        selected.setMonth(showMonth);
        selected.setDay(day);
        invalidate();
        if (listener != null) {
            Calendar picked = new Calendar();
            picked.setYear(showYear);
            picked.setMonth(showMonth);
            picked.setDay(day);
            Calendar scheme = schemeOn(day);
            if (scheme != null) {
                picked.setScheme(scheme.getScheme());
                picked.setSchemeColor(scheme.getSchemeColor());
            }
            listener.onCalendarSelect(picked, true);
        }
    }

    private void moveMonth(int by) {
        int index = showYear * 12 + (showMonth - 1) + by;
        showYear = index / 12;
        showMonth = index % 12 + 1;
        invalidate();
    }
}
