/*
 * Draws a 0.5-wide bottom line in the base_E6E6E6 color under every RecyclerView item and sets no
 * other side.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class E6E6E6_DividerItem extends Y_DividerItemDecoration {

    private Context context;

    public E6E6E6_DividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Position is ignored, so every item, the last one included, receives the same line.
        divider = new Y_DividerBuilder()
                .setBottomSideLine(true,ContextCompat.getColor(context,R.color.base_E6E6E6), 0.5f, 0, 0)
                .create();
        return divider;
    }
}
