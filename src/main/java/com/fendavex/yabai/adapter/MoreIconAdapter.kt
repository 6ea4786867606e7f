/*
 * RecyclerView adapter that shows a list of IndexIcon items, each inflated from item_edit_app with
 * an icon and a name. Taps and long presses on the row's lyt_item layout are forwarded to an
 * OnItemClickListener. That listener must be set through setonItemClickListener before the user
 * can touch any row.
 */
package com.fendavex.yabai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.IndexIcon

class MoreIconAdapter(data: List<IndexIcon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() { // 数据源
    /**
     * Holds the list passed to the constructor as it is, assigned in init.
     */
    private val mData: List<IndexIcon>
    // 加载布局文件
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_edit_app, parent, false)
        return ItemViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onLongClick(viewHolder: RecyclerView.ViewHolder?)
    }

    /**
     * lateinit, so a tap or long press before setonItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    fun setonItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val info: IndexIcon = mData[position]
        if (holder is ItemViewHolder) {
            if (holder.mImageView != null) {
                holder.mImageView.loadImage(info.icon)
            }
            if (holder.name != null) {
                holder.name.setText(info.name)
            }
            // The position is captured when the row is bound, so the listener receives the adapter
            // position from that bind.
            holder.itemView.findViewById<RelativeLayout>(R.id.lyt_item)
                .setOnClickListener { view ->
                    onItemClickListener.onItemClick(
                        holder.itemView,
                        position
                    )
                }
            holder.itemView.findViewById<RelativeLayout>(R.id.lyt_item)
                .setOnLongClickListener {
                    onItemClickListener.onLongClick(holder)
                    // Returning false leaves the long press unconsumed, so the view may still
                    // report a click on release.
                    false
                }
        }
    }

    /**
     * Looks up the row's views once per holder rather than on every bind.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: SimpleDraweeView = itemView.findViewById(R.id.image)
        var show: ImageView = itemView.findViewById(R.id.ivOP)
        var name: TextView = itemView.findViewById(R.id.tvText)
    }

    init {
        mData = data
    }
}
