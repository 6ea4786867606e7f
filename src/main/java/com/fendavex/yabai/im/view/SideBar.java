/*
 * Splits its height into 27 equal cells, A to Z and then "#", and turns touches into cell indexes.
 * It draws the chosen cell bold in the accent colour. mChoose carries the current cell from touch
 * handling to drawing. A new index notifies the listener and updates the hint view, and lifting or
 * cancelling the touch clears the choice and hides the hint.
 */
package com.fendavex.yabai.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：按住或滑过某个字母时回调，并在提示框里放大显示这个字母。
 */
public class SideBar extends View {
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mHintView;
    /**
     * Index of the highlighted cell, or -1 when no finger is down. onTouchEvent compares against
     * it, so the listener fires only when the cell changes.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Default size is 12 sp converted to pixels; setTextSize replaces it.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextSize(float px) {
        mPaint.setTextSize(px);
        invalidate();
    }

    public void setHintView(TextView hintView) {
        mHintView = hintView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFFFE6176 : 0xFF666666);
            mPaint.setFakeBoldText(i == mChoose);
            // Places the baseline so the glyph sits centred in its cell. With a height of 540 each
            // cell is 20 px, so cell 0 is centred at y = 10. Subtracting half of ascent plus
            // descent then moves the baseline down by half the text height.
            float y = cell * i + cell / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps Y to a cell by proportion. With a height of 540, y = 100 gives 100 / 540 * 27 = 5,
        // which is "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mHintView != null) {
                    mHintView.setVisibility(GONE);
                }
                invalidate();
                break;
            default:
                // Indexes outside 0 to 26, such as a finger dragged below the strip, are ignored
                // and keep the last letter.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mHintView != null) {
                        mHintView.setText(LETTERS[index]);
                        mHintView.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so the strip keeps receiving the rest of the gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
