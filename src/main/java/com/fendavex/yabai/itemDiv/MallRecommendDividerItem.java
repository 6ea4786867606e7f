package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Spacing for a two-column grid: 10 above every item, 14 at the outer edges and 5 + 5 between
 * the columns. Both columns get 19 in all, so their items are equally wide.
 */
public class MallRecommendDividerItem extends Y_DividerItemDecoration {

    private Context context;

    public MallRecommendDividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        int transparent = ContextCompat.getColor(context, R.color.transparent);
        boolean leftColumn = itemPosition % 2 == 0;
        return new Y_DividerBuilder()
                .setLeftSideLine(true, transparent, leftColumn ? 14.0f : 5.0f, 0, 0)
                .setRightSideLine(true, transparent, leftColumn ? 5.0f : 14.0f, 0, 0)
                .setTopSideLine(true, transparent, 10.0f, 0, 0)
                .create();
    }
}
