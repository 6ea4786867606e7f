/*
 * Builds one card view per CardItem for a ViewPager, entirely in code. A padded page holds a
 * white, rounded, raised card with these rows: a header where back and forward arrows flank the
 * title, the mode name, the duration, the description and, when showGuide is true, a "使用说明" link.
 * Taps go to the SwitchListener: the arrows to switchToBack and switchToForward, the link to
 * startAction, and the rest of the card to OnItemClick. setData swaps the list, and POSITION_NONE
 * makes the pager rebuild every card.
 */
package com.fendavex.yabai.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fendavex.yabai.data.entity.CardItem
import com.prinoza.baselibrary.utils.DensityUtils

/** One card per brushing mode, with arrows to the neighbouring cards. */
open class CardPagerAdapter(private val context: Context) : PagerAdapter() {

    private var data: List<CardItem> = emptyList()
    private var listener: SwitchListener? = null

    /** Whether cards offer the "使用说明" link, which calls startAction. */
    protected open val showGuide = false

    fun setData(list: List<CardItem>?) {
        // A null list becomes empty, so getCount is 0 and no card is built.
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setListener(listener: SwitchListener?) {
        this.listener = listener
    }

    override fun getCount(): Int = data.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    // Cards are rebuilt after every data change, so edited modes show at once.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = data[position]
        val page = FrameLayout(context)
        // The page is inset 30 dp at the sides and 10 dp top and bottom; at density 2.0 that is 60
        // px and 20 px.
        val side = DensityUtils.dp2px(context, 30f)
        val edge = DensityUtils.dp2px(context, 10f)
        page.setPadding(side, edge, side, edge)

        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val h = DensityUtils.dp2px(context, 12f)
            val v = DensityUtils.dp2px(context, 16f)
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = DensityUtils.dp2px(context, 10f).toFloat()
            }
            elevation = DensityUtils.dp2px(context, 4f).toFloat()
            // Taps that no child view handles (arrows and link have their own listeners) reach
            // OnItemClick.
            setOnClickListener { listener?.OnItemClick() }
        }

        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        // The back arrow is hidden on the first card (position 0), since there is nothing before
        // it.
        header.addView(arrow("‹", position > 0) { listener?.switchToBack() })
        // The title gets width 0 with weight 1, so it fills the space left between the two arrows.
        header.addView(text(item.title, 18f, "#333333").apply {
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // The forward arrow is hidden on the last card; with a single card, both arrows are
        // hidden.
        header.addView(arrow("›", position < data.size - 1) { listener?.switchToForward() })
        card.addView(header)

        card.addView(text(item.name, 30f, "#FB4423").apply {
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        }, matchWidth(DensityUtils.dp2px(context, 12f)))
        // For example, min 2 and sec 30 show "时长 2分30秒".
        card.addView(text("时长 ${durationText(item)}", 14f, "#666666").apply {
            gravity = Gravity.CENTER
        }, matchWidth(DensityUtils.dp2px(context, 6f)))
        card.addView(text(item.desc, 13f, "#999999").apply {
            gravity = Gravity.CENTER
        }, matchWidth(DensityUtils.dp2px(context, 10f)))
        // showGuide is read each time a card is built, so a subclass overriding it changes every
        // card.
        if (showGuide) {
            card.addView(text("使用说明", 13f, "#3A8EE6").apply {
                gravity = Gravity.CENTER
                setPadding(0, DensityUtils.dp2px(context, 6f), 0, DensityUtils.dp2px(context, 6f))
                setOnClickListener { listener?.startAction() }
            }, matchWidth(DensityUtils.dp2px(context, 8f)))
        }

        page.addView(card, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the page that instantiateItem added, matched by identity in isViewFromObject.
        container.removeView(`object` as View)
    }

    /** 2 min 0 s reads "2分钟", 2 min 30 s "2分30秒". */
    private fun durationText(item: CardItem) =
        if (item.sec == 0) "${item.min}分钟" else "${item.min}分${item.sec}秒"

    /**
     * Arrows share one minimum width, so the weighted title stays centred on the card.
     */
    private fun arrow(symbol: String, shown: Boolean, onClick: () -> Unit) =
        text(symbol, 28f, "#999999").apply {
            gravity = Gravity.CENTER
            minWidth = DensityUtils.dp2px(context, 40f)
            // INVISIBLE rather than GONE keeps a hidden arrow's space, so the title does not shift
            // on the first or last card.
            visibility = if (shown) View.VISIBLE else View.INVISIBLE
            setOnClickListener { onClick() }
        }

    /**
     * A null value shows as empty text; color must be a string Color.parseColor accepts, such as
     * "#333333".
     */
    private fun text(value: String?, sizeSp: Float, color: String) = TextView(context).apply {
        text = value ?: ""
        textSize = sizeSp
        setTextColor(Color.parseColor(color))
    }

    /**
     * Full-width, wrap-height params for the card's body rows, with topMargin in pixels as the gap
     * above the row.
     */
    private fun matchWidth(topMargin: Int) = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply { this.topMargin = topMargin }


    /**
     * The card's click callbacks. The adapter calls them only through a nullable listener, so
     * nothing happens until setListener is given one.
     */
    interface SwitchListener {
        fun switchToBack()
        fun switchToForward()
        fun startAction()
        fun OnItemClick()
    }
}
