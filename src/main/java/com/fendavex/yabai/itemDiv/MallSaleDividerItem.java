package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Spacing for a three-column grid: 10 above every item, 12 at the outer edges and 12 between
 * columns. Each column gets 16 in all (12+4, 8+8, 4+12), so their items are equally wide.
 */
public class MallSaleDividerItem extends Y_DividerItemDecoration {

    private Context context;

    public MallSaleDividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        int transparent = ContextCompat.getColor(context, R.color.transparent);
        int column = itemPosition % 3;
        float left = column == 0 ? 12.0f : column == 1 ? 8.0f : 4.0f;
        return new Y_DividerBuilder()
                .setLeftSideLine(true, transparent, left, 0, 0)
                .setRightSideLine(true, transparent, 16.0f - left, 0, 0)
                .setTopSideLine(true, transparent, 10.0f, 0, 0)
                .create();
    }
}
