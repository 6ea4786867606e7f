/*
 * Surrounds every RecyclerView item with clarity-colored lines, 3 wide on the left and right and 6
 * below, with no top line. The divider is the same for all positions.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemEditIcon extends Y_DividerItemDecoration {

    private Context context;

    public DividerItemEditIcon(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // No top side is set, so stacked rows are separated only by the 6 bottom line. If items
        // sit side by side, 3 + 3 = 6 lies between them as well.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context,R.color.clarity), 3.0f, 0, 0)
                .setLeftSideLine(true, ContextCompat.getColor(context,R.color.clarity), 3.0f, 0, 0)
                .setBottomSideLine(true,ContextCompat.getColor(context,R.color.clarity), 6.0f, 0, 0)
                .create();
        return divider;
    }
}
