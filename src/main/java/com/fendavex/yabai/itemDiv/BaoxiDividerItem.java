/*
 * Spaces RecyclerView items with transparent side lines whose widths alternate by position parity,
 * so even and odd items mirror each other.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class BaoxiDividerItem extends Y_DividerItemDecoration {

    /**
     * Kept so that color resources can be resolved each time a divider is built.
     */
    private Context context;

    public BaoxiDividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Even positions get 14 on the left and 5 on the right, and odd positions get the reverse.
        // For example, if items sit two per row, positions 0 and 1 leave 5 + 5 = 10 between them
        // and 14 at both outer edges. Every item also gets a 14 top line.
        if(itemPosition % 2 == 0){
            //左侧
            divider = new Y_DividerBuilder()
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 5.0f, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                    .create();
        }else{
            divider = new Y_DividerBuilder()
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 5.0f, 0, 0)
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 14.0f, 0, 0)
                    .create();
        }
        return divider;
    }
}
