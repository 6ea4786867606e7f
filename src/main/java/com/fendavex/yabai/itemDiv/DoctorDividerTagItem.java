/*
 * Spaces RecyclerView items in a repeating cycle of three by position, using transparent lines.
 * Every item gets a 10 gap below, and the horizontal spacing depends on where the position falls
 * in the cycle.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DoctorDividerTagItem extends Y_DividerItemDecoration {

    private Context context;

    public DoctorDividerTagItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // The remainder picks the slot: 0 gets only a 6 right line, 1 gets 6 on both sides, and 2
        // gets only a 6 left line. For position 7, 7 % 3 = 1, so it takes both sides. If items sit
        // three per row, neighbours are separated by 6 + 6 = 12 and the row's outer edges get
        // none.
        switch (itemPosition % 3) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 6.0f, 0, 0)
                        .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10.0f, 0, 0)
                        .create();
                break;

            case 1:
                divider = new Y_DividerBuilder()
                        .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 6.0f, 0, 0)
                        .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 6.0f, 0, 0)
                        .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10.0f, 0, 0)
                        .create();
                break;
            case 2:
                divider = new Y_DividerBuilder()
                        .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 6.0f, 0, 0)
                        .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10.0f, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
