/*
 * Pads each RecyclerView item the same way whatever its position: transparent 14 lines on both
 * sides, a top line of width 0, and a 10 bottom line in the clarity color.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItem14_14_10 extends Y_DividerItemDecoration {

    private Context context;

    public DividerItem14_14_10(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Because the 10 spacing is on the bottom, the first item starts with no gap above it and
        // the last item ends with a 10 gap beneath it.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                .setBottomSideLine(true,ContextCompat.getColor(context,R.color.clarity), 10.0f, 0, 0)
                .create();
        return divider;
    }
}
