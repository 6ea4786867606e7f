/*
 * Lays out its child ImageViews as square cells. setAdapter rebuilds the children from the
 * adapter. onMeasure and onLayout then place them using only the child count and the width. One
 * picture gets a cell two cells plus a gap wide, four pictures go two to a row, and any other
 * count goes three to a row. The cell side is always worked out from a third of the inner width,
 * so a four-picture grid does not fill the full width. imageViews keeps the views in the order
 * they were added, for getImageViews.
 */
package com.fendavex.yabai.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendavex.yabai.adapter.NineImageAdapter;

import java.util.ArrayList;
import java.util.List;

/** Up to nine pictures in a grid, three to a row. */
public class NineGridView extends ViewGroup {

    /**
     * setAdapter shows no more than this many of the adapter's images.
     */
    public static final int MAX_COUNT = 9;

    /** Kept in Java: callers declare the view as View or View?. */
    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private final List<ImageView> imageViews = new ArrayList<>();
    private final int spacing;
    private NineImageAdapter adapter;
    private OnImageClickListener listener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap between cells is 4 dp, rounded to pixels: 12 px on a 3x screen.
        spacing = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public NineImageAdapter getAdapter() {
        return adapter;
    }

    /** Replaces the images with the adapter's (the first nine). */
    public void setAdapter(NineImageAdapter adapter) {
        this.adapter = adapter;
        // Clearing first keeps a second call from stacking new views on the old ones.
        removeAllViews();
        imageViews.clear();
        // A null adapter leaves the grid empty, and an adapter of 12 images shows only the first
        // nine.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Each click listener captures its own copy, so every view reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position, v);
                    }
                }
            });
            addView(imageView);
            imageViews.add(imageView);
            // The view is already a child here, and the adapter fills it with image i.
            adapter.displayImage(imageView, i);
        }
        requestLayout();
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    private int columns() {
        int count = getChildCount();
        // 1 child gives 1 column, 4 give 2, and any other count gives 3.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    /** The side of one cell: a third of the width less the gaps; a single image spans two. */
    private int cellSize(int width) {
        // Width 300, no padding and a spacing of 12 give (300 - 24) / 3 = 92. A single image then
        // gets 2 * 92 + 12 = 196.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
        return getChildCount() == 1 ? 2 * cell + spacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no children or no width yet, the height is just the padding.
        if (count == 0 || width == 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = cellSize(width);
        // Rows are rounded up: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        // If the padding is wider than the view, the cell side is held at 0 instead of going
        // negative.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Two rows of 92 with a gap of 12 give 196 plus the top and bottom padding.
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell is worked out again from the laid-out width, so it matches what onMeasure used
        // when the widths agree.
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // i % columns is the column and i / columns the row. With 3 columns of 92 and a gap of
            // 12, image 4 lands at left 104, top 104 (plus padding).
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
