/*
 * Leaves a transparent 10-wide gap beneath every RecyclerView item, which gives vertical spacing
 * without a visible line.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DoctorDividerItem extends Y_DividerItemDecoration {

    private Context context;

    public DoctorDividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Built anew on each call, and the result never depends on itemPosition. No other side is
        // set, so this decoration adds no horizontal spacing.
        divider = new Y_DividerBuilder()
                .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 10.0f, 0, 0)
                .create();
        return divider;
    }
}
