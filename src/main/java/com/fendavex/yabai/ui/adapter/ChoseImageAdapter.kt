/*
 * Shows the chosen pictures as square cells of a fixed size, followed by one cell for adding more.
 * Each cell is built in code as a FrameLayout with an ImageView and a "+" TextView stacked in it,
 * and binding decides which of the two is visible. The adapter keeps the caller's list itself, not
 * a copy, so the caller must call the notify methods after changing it. Clicks report the adapter
 * position; a position equal to the list size means the add cell.
 */
package com.fendavex.yabai.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinoza.baselibrary.data.IChoseImageEntity

/**
 * A grid of square pictures (itemWidth wide) from the entities' file paths or addresses, followed
 * by an add tile at position data.size. Taps on any cell, the add tile included, go to the
 * OnItemClickListener with the cell's position.
 */
class ChoseImageAdapter<T : IChoseImageEntity>(
    private val itemWidth: Int,
    private val data: MutableList<T>
) : RecyclerView.Adapter<ChoseImageAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class Holder(val cell: FrameLayout, val image: ImageView, val add: TextView) : RecyclerView.ViewHolder(cell)

    /**
     * Stays null until set; taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * One more cell than there are pictures. With 3 pictures there are 4 cells and the last is the
     * add tile; with none there is only the add tile.
     */
    override fun getItemCount(): Int = data.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val add = TextView(context).apply {
            text = "+"
            textSize = 32f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#999999"))
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F7F7F7"))
                // setStroke takes its width in pixels, so the border is 2 px on every screen
                // density.
                setStroke(2, Color.parseColor("#DDDDDD"))
            }
        }
        val cell = FrameLayout(context).apply {
            // Both layers are itemWidth square, so the "+" tile covers the whole cell when it is
            // visible.
            layoutParams = RecyclerView.LayoutParams(itemWidth, itemWidth)
            addView(image, FrameLayout.LayoutParams(itemWidth, itemWidth))
            addView(add, FrameLayout.LayoutParams(itemWidth, itemWidth))
        }
        return Holder(cell, image, add)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Only the last position is the add tile, because getItemCount adds exactly one cell.
        val isAdd = position == data.size
        holder.add.visibility = if (isAdd) View.VISIBLE else View.GONE
        if (isAdd) {
            // A recycled holder may still have a picture loading or shown, so the pending Glide
            // load is cancelled and the image cleared before the add tile appears.
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageDrawable(null)
        } else {
            Glide.with(holder.image).load(data[position].getFilePath()).into(holder.image)
        }
        holder.cell.setOnClickListener {
            // Reads the position at tap time instead of capturing it at bind time, so moved items
            // report their current index. NO_POSITION, as during a removal, is ignored.
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemClick(at)
        }
    }
}
