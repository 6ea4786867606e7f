package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Spacing for the grid of spec values in the buy dialog: 10 to the right of and below every
 * value, so every column loses the same width.
 */
public class ProductSpecDividerItem extends Y_DividerItemDecoration {

    private Context context;

    public ProductSpecDividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        int transparent = ContextCompat.getColor(context, R.color.transparent);
        return new Y_DividerBuilder()
                .setRightSideLine(true, transparent, 10.0f, 0, 0)
                .setBottomSideLine(true, transparent, 10.0f, 0, 0)
                .create();
    }
}
