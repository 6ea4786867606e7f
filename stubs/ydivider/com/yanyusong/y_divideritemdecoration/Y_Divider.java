// Replacement for the Y_DividerItemDecoration library (not served by a registry): own code, called members only.
package com.yanyusong.y_divideritemdecoration;

/** The lines drawn on each side of one item; made by Y_DividerBuilder. */
public class Y_Divider {

    /** One side's line: colour, thickness and the insets at its two ends, all sizes in dp. */
    static final class Side {
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        Side(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }

    final Side left;
    final Side top;
    final Side right;
    final Side bottom;

    Y_Divider(Side left, Side top, Side right, Side bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
