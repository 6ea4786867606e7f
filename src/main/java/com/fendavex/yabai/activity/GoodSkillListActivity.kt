package com.fendavex.yabai.activity

import com.prinoza.baselibrary.widgets.TemplateTitle
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.SecKillBean
import com.fendavex.yabai.data.entity.SecKillItem
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.GoodSkillListPresenter
import com.fendavex.yabai.presenter.view.GoodSkillListView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import org.jetbrains.anko.startActivity

/**
 * All flash sales (限时秒杀): a row of time slots on top and the items of the chosen slot below,
 * loaded page by page as the list is scrolled to its end. An item opens its goods page.
 */
class GoodSkillListActivity : BaseMvpActivity<GoodSkillListPresenter>(), GoodSkillListView {

    private val slots = mutableListOf<SecKillBean>()
    private val items = mutableListOf<SecKillItem>()
    private var slotIndex = 0
    private var page = 1
    private var loading = false
    private var hasMore = true

    private lateinit var slotBar: LinearLayout
    private lateinit var emptyView: TextView
    private val adapter = ItemAdapter()

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        mPresenter.getSkillTime()
    }

    /** Picks the slot the server marks as selected, else the one running now, else the first. */
    override fun onSkillTimeResult(result: List<SecKillBean>) {
        slots.clear()
        slots.addAll(result)
        val now = System.currentTimeMillis() / 1000
        slotIndex = slots.indexOfFirst { it.selected }
            .takeIf { it >= 0 } ?: slots.indexOfFirst { now in it.start_at until it.end_at }.coerceAtLeast(0)
        showSlots()
        reload()
    }

    override fun onSkillDataResult(result: List<SecKillItem>) {
        loading = false
        if (page == 1) items.clear()
        items.addAll(result)
        hasMore = result.isNotEmpty()
        page++
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onError(text: String, code: Int) {
        loading = false
        super.onError(text, code)
    }

    override fun onDataIsNull() {
        loading = false
        hasMore = false
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun reload() {
        page = 1
        hasMore = true
        items.clear()
        adapter.notifyDataSetChanged()
        loadMore()
    }

    private fun loadMore() {
        if (loading || !hasMore || slots.isEmpty()) return
        loading = true
        mPresenter.getSkillData(slots[slotIndex].id, page)
    }

    private fun slotState(slot: SecKillBean): String {
        val now = System.currentTimeMillis() / 1000
        return when {
            now < slot.start_at -> "即将开始"
            now < slot.end_at -> "抢购中"
            else -> "已结束"
        }
    }

    private fun showSlots() {
        slotBar.removeAllViews()
        slots.forEachIndexed { i, slot ->
            val selected = i == slotIndex
            val cell = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(dp(16), dp(6), dp(16), dp(6))
                setBackgroundColor(if (selected) 0xFFD71D35.toInt() else Color.TRANSPARENT)
                setOnClickListener {
                    if (slotIndex != i) {
                        slotIndex = i
                        showSlots()
                        reload()
                    }
                }
            }
            cell.addView(text(TimeUtil.getFormatTimeFromTimestamp(slot.start_at * 1000, "HH:mm"), 16f,
                if (selected) Color.WHITE else 0xFF10141C.toInt()))
            cell.addView(text(slot.desc.ifBlank { slotState(slot) }, 11f,
                if (selected) Color.WHITE else 0xFF999999.toInt()))
            slotBar.addView(cell, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun text(value: String, sizeSp: Float, color: Int) = TextView(this).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(color)
    }

    private fun createContentView(): View {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFF7F7F7.toInt())
        }
        root.addView(TemplateTitle(this).apply { setTitleText("限时秒杀") }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))

        slotBar = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(HorizontalScrollView(this).apply {
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(Color.WHITE)
            addView(slotBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(52)))

        val body = FrameLayout(this)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@GoodSkillListActivity)
            adapter = this@GoodSkillListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
                }
            })
        }
        body.addView(list)
        emptyView = text("暂无秒杀商品~", 14f, 0xFF999999.toInt()).apply {
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        body.addView(emptyView)
        root.addView(body, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private class Holder(
        val row: LinearLayout, val cover: ImageView, val name: TextView, val price: TextView,
        val originPrice: TextView, val sold: TextView, val action: TextView
    ) : RecyclerView.ViewHolder(row)

    /** One item: cover, name, sale and original price, sold count and the buy button. */
    private inner class ItemAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                setBackgroundColor(Color.WHITE)
                setPadding(dp(12), dp(12), dp(12), dp(12))
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT).apply { bottomMargin = 1 }
            }
            val cover = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            row.addView(cover, LinearLayout.LayoutParams(dp(96), dp(96)))
            val info = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(10), 0, 0, 0)
            }
            val name = text("", 15f, 0xFF10141C.toInt()).apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
            info.addView(name, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            val priceRow = LinearLayout(parent.context).apply { gravity = Gravity.BOTTOM }
            val price = text("", 17f, 0xFFD71D35.toInt())
            val originPrice = text("", 12f, 0xFF999999.toInt()).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setPadding(dp(6), 0, 0, 0)
            }
            priceRow.addView(price)
            priceRow.addView(originPrice)
            info.addView(priceRow)
            val bottom = LinearLayout(parent.context).apply { gravity = Gravity.CENTER_VERTICAL }
            val sold = text("", 12f, 0xFF999999.toInt())
            bottom.addView(sold, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val action = text("", 13f, Color.WHITE).apply {
                gravity = Gravity.CENTER
                setPadding(dp(12), dp(4), dp(12), dp(4))
            }
            bottom.addView(action)
            info.addView(bottom)
            row.addView(info, LinearLayout.LayoutParams(0, dp(96), 1f))
            return Holder(row, cover, name, price, originPrice, sold, action)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.cover.loadImage(item.goods.cover)
            holder.name.text = item.goods.name
            holder.price.text = "¥${convertMoney(item.price)}"
            val origin = if (item.goods.origin_price > 0) item.goods.origin_price else item.goods.price
            holder.originPrice.text = if (origin > item.price) "¥${convertMoney(origin)}" else ""
            holder.sold.text = "已售${item.sold}件"
            val state = slots.getOrNull(slotIndex)?.let { slotState(it) } ?: ""
            val (label, color) = when {
                item.stock <= 0 -> "已抢光" to 0xFFCCCCCC
                state == "抢购中" -> "马上抢" to 0xFFD71D35
                else -> state to 0xFFCCCCCC
            }
            holder.action.text = label
            holder.action.background = GradientDrawable().apply {
                setColor(color.toInt())
                cornerRadius = dp(14).toFloat()
            }
            holder.row.setOnClickListener { startActivity<ProductDetailActivity>("id" to item.goods_id) }
        }
    }
}
