/*
 * Spaces every RecyclerView item with transparent lines: 4 on the left and right, 8 below, and a
 * top line of width 0. The divider is the same for every position.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class FamilyDividerItem extends Y_DividerItemDecoration {

    private Context context;

public FamilyDividerItem(Context context) {
        super(context);
        this.context = context;
        }

@Override
public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // If items sit side by side, neighbours are 4 + 4 = 8 apart, which matches the 8 bottom
        // gap between rows, while the outer edges keep 4.
        divider = new Y_DividerBuilder()
        .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 4.0f, 0, 0)
        .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 4.0f, 0, 0)
        .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0f, 0, 0)
        .setBottomSideLine(true,ContextCompat.getColor(context,R.color.transparent), 8.0f, 0, 0)
        .create();
        return divider;
        }

}
