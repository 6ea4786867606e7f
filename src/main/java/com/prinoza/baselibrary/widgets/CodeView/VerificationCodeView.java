/*
 * Draws a row of one-character boxes under a transparent EditText that takes all the typing; after
 * every edit showDigits copies the text into the boxes, one character each, and redraws their
 * frames so the box where the next digit goes stands out. lastLength keeps the length from the
 * previous edit, so the watcher can tell a deletion from growth before calling the listener.
 * clearInputContent zeroes it before emptying the field so that the emptying fires no callback.
 * The box count and the password mode come from the layout's attributes, read once in the
 * constructor.
 */
package com.prinoza.baselibrary.widgets.CodeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinoza.baselibrary.utils.DensityUtils;

/**
 * A row of code boxes (4 by default, android:maxLength sets another count) with one digit each.
 * A transparent field over the boxes takes the typing; android:inputType="numberPassword" shows
 * dots instead of digits. The listener hears when the last box is filled and when a digit is
 * deleted.
 */
public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        /** Every box is filled. */
        void inputComplete();

        void deleteContent();
    }

    /**
     * Frame colour of every box except the highlighted one.
     */
    private static final int LINE = Color.parseColor("#DDDDDD");
    /**
     * Serves both as the digits' text colour and as the highlighted box's frame.
     */
    private static final int LINE_CURRENT = Color.parseColor("#333333");

    private final EditText input;
    private final TextView[] boxes;
    private final boolean password;
    private InputCompleteListener listener;
    /**
     * Text length seen by the previous afterTextChanged, compared with the new length to pick a
     * callback.
     */
    private int lastLength;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute ids ascending, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength, android.R.attr.inputType});
        // Never fewer than one box: maxLength 0 or below still gives one box, and an absent
        // attribute gives 4.
        int count = Math.max(1, a.getInt(0, 4));
        int inputType = a.getInt(1, InputType.TYPE_CLASS_NUMBER);
        a.recycle();
        // Keeps only the variation bits: numberPassword is class 0x02 plus variation 0x10, so the
        // mask leaves 0x10; a text-password variation also turns on dots.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        password = variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[count];
        int size = DensityUtils.INSTANCE.dp2px(getContext(), 44);
        int gap = DensityUtils.INSTANCE.dp2px(getContext(), 5);
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(LINE_CURRENT);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Width 0 with weight 1 shares the row's width equally among the boxes; the height is
            // fixed at 44dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1f);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // Added before the field, so the field lies on top in the FrameLayout and takes the
        // touches.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        input = new EditText(context);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setLongClickable(false);
        input.setInputType(password ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
        // The length cap equals the box count, so the text never holds more characters than there
        // are boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits();
                int length = s.length();
                // Updated even with no listener set, so a listener attached later compares against
                // the real current length.
                int previous = lastLength;
                lastLength = length;
                if (listener == null) return;
                if (length < previous) {
                    listener.deleteContent();
                } else if (length > previous && length == boxes.length) {
                    listener.inputComplete();
                }
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Gives the empty boxes their frames, with the first one highlighted, before anything is
        // typed.
        showDigits();
    }

    /** What has been typed so far (fewer digits than boxes until it is complete). */
    public String getInputContent() {
        return input.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /** Empties every box, without telling the listener. */
    public void clearInputContent() {
        // With lastLength already 0, the watcher triggered by setText sees 0 against 0, neither
        // shorter nor longer, so neither callback runs.
        lastLength = 0;
        input.setText("");
    }

    private void showDigits() {
        String text = input.getText().toString();
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < text.length() ? (password ? "●" : String.valueOf(text.charAt(i))) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setCornerRadius(DensityUtils.INSTANCE.dp2px(getContext(), 4));
            // The highlighted box is the next empty one, capped at the last box: with 4 boxes, 2
            // digits highlight index 2, and 4 digits keep index 3 highlighted.
            frame.setStroke(DensityUtils.INSTANCE.dp2px(getContext(), 1), i == Math.min(text.length(), boxes.length - 1) ? LINE_CURRENT : LINE);
            boxes[i].setBackground(frame);
        }
    }

}
