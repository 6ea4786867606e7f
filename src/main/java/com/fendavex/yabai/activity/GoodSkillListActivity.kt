/*
 * Shows flash-sale slots and their items, driven by two presenter calls: getSkillTime fills the
 * slot row, then getSkillData pages through the chosen slot's items. The page counter and the
 * loading, hasMore and reloadPending flags are shared by reload, loadMore and the three response
 * callbacks. This keeps one request in flight at a time, and a slot switch made during a request
 * waits until that request answers. Slot states are computed from the device clock in seconds
 * against each slot's start_at and end_at.
 */
package com.fendavex.yabai.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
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
import kotlinx.android.synthetic.main.activity_good_skill_list.*
import org.jetbrains.anko.startActivity

/**
 * All flash sales (限时秒杀): a row of time slots on top and the items of the chosen slot below,
 * loaded page by page as the list is scrolled to its end. An item opens its goods page.
 */
class GoodSkillListActivity : BaseMvpActivity<GoodSkillListPresenter>(), GoodSkillListView {

    private val slots = mutableListOf<SecKillBean>()
    private val items = mutableListOf<SecKillItem>()
    /**
     * Index into slots of the slot shown; 0 is a safe default because loadMore does nothing while
     * slots is empty.
     */
    private var slotIndex = 0
    /**
     * Next page to request, starting at 1; each answered page adds one.
     */
    private var page = 1
    /**
     * Set by loadMore when a request goes out and cleared by each response callback.
     */
    private var loading = false
    private var hasMore = true
    /**
     * Set when reload runs during a request; the next response is then dropped and the current
     * slot is requested from page 1.
     */
    private var reloadPending = false

    private lateinit var slotAdapter: BaseQuickAdapter<SecKillBean, BaseViewHolder>
    private lateinit var adapter: BaseQuickAdapter<SecKillItem, BaseViewHolder>

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_skill_list)
        mActionBar.setTitleText("限时秒杀")
        initView()
        mPresenter.getSkillTime()
    }

    private fun initView() {
        slotAdapter = object : BaseQuickAdapter<SecKillBean, BaseViewHolder>(R.layout.item_skill_slot, slots) {
            override fun convert(helper: BaseViewHolder, item: SecKillBean) {
                // The row is selected by identity with the chosen slot; the server's desc is shown
                // when not blank, else the computed state.
                helper.itemView.isSelected = item === slots.getOrNull(slotIndex)
                // start_at is in seconds, hence the multiplication by 1000 for the formatter.
                helper.setText(R.id.tvTime, TimeUtil.getFormatTimeFromTimestamp(item.start_at * 1000, "HH:mm"))
                    .setText(R.id.tvState, item.desc.ifBlank { slotState(item) })
            }
        }
        // Choosing another slot clears the list and restarts paging for it; tapping the current
        // slot does nothing.
        slotAdapter.setOnItemClickListener { _, _, position ->
            if (slotIndex != position) {
                slotIndex = position
                slotAdapter.notifyDataSetChanged()
                reload()
            }
        }
        mRvSlots.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRvSlots.adapter = slotAdapter

        adapter = object : BaseQuickAdapter<SecKillItem, BaseViewHolder>(R.layout.item_good_skill, items) {
            override fun convert(helper: BaseViewHolder, item: SecKillItem) {
                helper.getView<ImageView>(R.id.ivCover).loadImage(item.goods.cover)
                // Without an origin_price the goods price is used, and the struck-through price
                // shows only when it exceeds the sale price, e.g. origin 9900 against price 4900
                // shows both, equal prices show only one.
                val origin = if (item.goods.origin_price > 0) item.goods.origin_price else item.goods.price
                helper.setText(R.id.tvName, item.goods.name)
                    .setText(R.id.tvPrice, "¥${convertMoney(item.price)}")
                    .setText(R.id.tvOriginPrice, if (origin > item.price) "¥${convertMoney(origin)}" else "")
                    .setText(R.id.tvSold, "已售${item.sold}件")
                val originView = helper.getView<TextView>(R.id.tvOriginPrice)
                originView.paintFlags = originView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val state = slots.getOrNull(slotIndex)?.let { slotState(it) } ?: ""
                // Stock is checked first, then the slot's state: no stock gives 已抢光 on grey, a
                // running slot gives 马上抢 on red, and any other state shows its own text on grey.
                val (label, background) = when {
                    item.stock <= 0 -> "已抢光" to R.drawable.sp_cccccc_14
                    state == "抢购中" -> "马上抢" to R.drawable.sp_d71d35_14
                    else -> state to R.drawable.sp_cccccc_14
                }
                helper.setText(R.id.tvAction, label).setBackgroundRes(R.id.tvAction, background)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity<ProductDetailActivity>("id" to items[position].goods_id)
        }
        mRvSkill.layoutManager = LinearLayoutManager(this)
        mRvSkill.adapter = adapter
        mRvSkill.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on downward scrolls that reach the bottom; loadMore's guards stop
                // repeated requests.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    /** Picks the slot the server marks as selected, else the one running now, else the first. */
    override fun onSkillTimeResult(result: List<SecKillBean>) {
        slots.clear()
        slots.addAll(result)
        // In seconds, to compare with start_at and end_at.
        val now = System.currentTimeMillis() / 1000
        // e.g. with no slot marked selected and now between one slot's start_at and end_at, that
        // slot is picked; if none matches, the result is index 0.
        slotIndex = slots.indexOfFirst { it.selected }
            .takeIf { it >= 0 } ?: slots.indexOfFirst { now in it.start_at until it.end_at }.coerceAtLeast(0)
        slotAdapter.notifyDataSetChanged()
        reload()
    }

    override fun onSkillDataResult(result: List<SecKillItem>) {
        // Each callback checks for a pending reload first, so a page for an earlier slot never
        // lands in the list.
        if (restartIfStale()) return
        loading = false
        // Page 1 replaces the list and later pages append; an empty page ends paging.
        if (page == 1) items.clear()
        items.addAll(result)
        hasMore = result.isNotEmpty()
        page++
        adapter.notifyDataSetChanged()
        mTvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onError(text: String, code: Int) {
        if (restartIfStale()) return
        loading = false
        super.onError(text, code)
    }

    /**
     * An empty answer ends paging without showing an error.
     */
    override fun onDataIsNull() {
        if (restartIfStale()) return
        loading = false
        hasMore = false
        mTvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun reload() {
        page = 1
        hasMore = true
        items.clear()
        adapter.notifyDataSetChanged()
        // With a request out, the new request waits; restartIfStale sends it when the old response
        // arrives.
        if (loading) {
            reloadPending = true
            return
        }
        loadMore()
    }

    /** Drops a response meant for a slot no longer shown and requests the current slot instead. */
    private fun restartIfStale(): Boolean {
        if (!reloadPending) return false
        reloadPending = false
        // loading is cleared before reload so that its loadMore is not blocked.
        loading = false
        reload()
        return true
    }

    private fun loadMore() {
        // One request at a time, none after the last page and none before the slots arrive.
        if (loading || !hasMore || slots.isEmpty()) return
        loading = true
        mPresenter.getSkillData(slots[slotIndex].id, page)
    }

    private fun slotState(slot: SecKillBean): String {
        val now = System.currentTimeMillis() / 1000
        // A slot counts as running from start_at inclusive to end_at exclusive, the same range
        // onSkillTimeResult uses to pick the current slot.
        return when {
            now < slot.start_at -> "即将开始"
            now < slot.end_at -> "抢购中"
            else -> "已结束"
        }
    }
}
