/*
 * Adds a 2-wide bottom line in the clarity color under every RecyclerView item, whatever its
 * position.
 */
package com.fendavex.yabai.itemDiv;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendavex.yabai.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemTwo extends Y_DividerItemDecoration {

    private Context context;

    public DividerItemTwo(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // With only a bottom side set, the last item also receives the 2 line and the first item
        // has none above it.
        divider = new Y_DividerBuilder()
                .setBottomSideLine(true,ContextCompat.getColor(context,R.color.clarity), 2.0f, 0, 0)
                .create();
        return divider;
    }
}
