// Replacement for the Y_DividerItemDecoration library (not served by a registry): own code, called members only.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves room around each item for the lines its Y_Divider describes and draws them there. A side
 * line spans the item's edge, reaching over the neighbouring lines' thickness so corners meet,
 * less its start and end insets. A null divider means no lines for that item.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The lines for the item at this adapter position, or null for none. */
    public abstract Y_Divider getDivider(int itemPosition);

    private int px(Y_Divider.Side side) {
        if (side == null || side.widthDp <= 0) {
            return 0;
        }
        return Math.max(1, Math.round(side.widthDp * density));
    }

    private Y_Divider dividerFor(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = dividerFor(view, parent);
        if (d == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(px(d.left), px(d.top), px(d.right), px(d.bottom));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider d = dividerFor(child, parent);
            if (d == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            float l = child.getLeft() - lp.leftMargin + child.getTranslationX();
            float t = child.getTop() - lp.topMargin + child.getTranslationY();
            float r = child.getRight() + lp.rightMargin + child.getTranslationX();
            float b = child.getBottom() + lp.bottomMargin + child.getTranslationY();
            int lw = px(d.left);
            int tw = px(d.top);
            int rw = px(d.right);
            int bw = px(d.bottom);
            draw(c, d.left, l - lw, t - tw + dp(d.left, true), l, b + bw - dp(d.left, false));
            draw(c, d.right, r, t - tw + dp(d.right, true), r + rw, b + bw - dp(d.right, false));
            draw(c, d.top, l - lw + dp(d.top, true), t - tw, r + rw - dp(d.top, false), t);
            draw(c, d.bottom, l - lw + dp(d.bottom, true), b, r + rw - dp(d.bottom, false), b + bw);
        }
    }

    private float dp(Y_Divider.Side side, boolean start) {
        return side == null ? 0 : (start ? side.startPaddingDp : side.endPaddingDp) * density;
    }

    private void draw(Canvas c, Y_Divider.Side side, float left, float top, float right, float bottom) {
        if (side == null || px(side) == 0 || Color.alpha(side.color) == 0 || right <= left || bottom <= top) {
            return;
        }
        paint.setColor(side.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
