/*
 * Feeds a RecyclerView an endless run of one-line prize-winner texts. getItemCount reports
 * Int.MAX_VALUE rows, and onBindViewHolder wraps each position back onto the winner list, so the
 * list repeats for as long as the view scrolls.
 */
package com.fendavex.yabai.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendavex.yabai.data.entity.BrushActPrizeData

/** Winner lines for an AutoPollRecyclerView, repeated without end. */
class AutoPollActAdapter(private val data: List<BrushActPrizeData>) :
    RecyclerView.Adapter<AutoPollActAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Each row is one TextView built in code, with no layout file, and the holder keeps that
         * view directly.
         */
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            setTextColor(Color.parseColor("#333333"))
            textSize = 13f
            // Single line with an end ellipsis keeps every row one line high, however long the
            // nickname or prize is.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With 3 winners, position 7 shows data[1]. The modulo never divides by zero, because an
        // empty list reports 0 rows and so no row is bound.
        val item = data[position % data.size]
        holder.textView.text = "恭喜 ${item.nickname} (${maskMobile(item.mobile)}) 获得 ${item.prize_name}"
    }

    /** Infinite while there is anyone to show. */
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE

    /** 13800138000 becomes 138****8000; other values are shown as they are. */
    private fun maskMobile(mobile: String?): String =
        if (mobile != null && mobile.length == 11 && mobile.all { it.isDigit() })
            /**
             * Keeps indices 0–2 and 7–10 of the 11 digits, so four stars replace indices 3–6.
             */
            mobile.substring(0, 3) + "****" + mobile.substring(7)
        else mobile ?: ""
}
