/*
 * Draws a 1.0-wide bottom line in the base_F7F7F7 color under every RecyclerView item.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class F7F7F7_DividerItem extends Y_DividerItemDecoration {

    private Context context;

    public F7F7F7_DividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Unlike the other bottom-line dividers in this package, the argument after the width is
        // 20.0f rather than 0. The result does not depend on itemPosition.
        divider = new Y_DividerBuilder()
                .setBottomSideLine(true,ContextCompat.getColor(context,R.color.base_F7F7F7), 1.0f, 20.0f, 0)
                .create();
        return divider;
    }
}
