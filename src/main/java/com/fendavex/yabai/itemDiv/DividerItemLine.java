package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Draws a 0.5-wide line in R.color.line under every item, the last included, inset 15 from
 * both ends (DividerItemLineMatch is the full-width one).
 */
public class DividerItemLine extends Y_DividerItemDecoration {

    private Context context;

    public DividerItemLine(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        return new Y_DividerBuilder()
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.line), 0.5f, 15, 15)
                .create();
    }
}
