/*
 * Gives every RecyclerView item the same divider whatever its position: transparent 14 lines on
 * the left and right, a transparent 10 line on top, and a bottom line of zero width.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItem10_14_14 extends Y_DividerItemDecoration {

    private Context context;

    public DividerItem10_14_14(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // A new Y_Divider is built on every call even though the result never depends on
        // itemPosition. The bottom side is enabled with width 0f, so it adds no space.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 10.0f, 0, 0)
                .setBottomSideLine(true,ContextCompat.getColor(context,R.color.clarity), 0f, 0, 0)
                .create();
        return divider;
    }
}
