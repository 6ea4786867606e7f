package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Puts 10 of transparent space above every notice card, the first included, and nothing on the
 * other sides.
 */
public class SystemNoticeDividerItem extends Y_DividerItemDecoration {

    private Context context;

    public SystemNoticeDividerItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        return new Y_DividerBuilder()
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10.0f, 0, 0)
                .create();
    }
}
