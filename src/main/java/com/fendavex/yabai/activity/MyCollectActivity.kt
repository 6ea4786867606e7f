/*
 * Shows the user's collected goods as a paged list with pull-to-refresh, load-more and per-row
 * delete. Paging state lives in p. onCreate and the two refresh listeners ask the presenter for
 * page p, and onGetCollectResult replaces or appends rows and then advances p. A delete tap sends
 * goodCollect to the presenter, and the row is removed only when onCollectResult reports the same
 * id back.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.itemDiv.E6E6E6_DividerItem
import com.fendavex.yabai.presenter.MyCollectPresenter
import com.fendavex.yabai.presenter.view.MyCollectView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import org.jetbrains.anko.startActivity

/**
 * 我喜欢的单品
 */
class MyCollectActivity : BaseMvpActivity<MyCollectPresenter>(), MyCollectView {
    /**
     * The adapter is built on this same list, so rows change by mutating it and then notifying the
     * adapter.
     */
    private lateinit var listSale: MutableList<GoodInfo>
    private lateinit var adapterSale: BaseQuickAdapter<GoodInfo, BaseViewHolder>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collect)
        initView()
        mPresenter.getCollectGoodsList(p)
        // Resetting p to 1 makes onGetCollectResult clear the old rows before adding the new page.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnRefreshListener{
            p=1
            mPresenter.getCollectGoodsList(p)
        }
        // Load-more uses p as left by the last result, which is already one past the page last
        // shown.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnLoadMoreListener {
            mPresenter.getCollectGoodsList(p)
        }
    }

    private fun initView() {
        listSale = mutableListOf()
        adapterSale = object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.item_my_collect, listSale) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                helper.setText(R.id.tvName, item.name)
                        .setText(R.id.tvOrderNum, "已售出" + item.sold + "单")
                        .setText(R.id.tvOrderPrice, convertMoney(item.price))
                        .setText(R.id.tvOriginPrice, "¥" + convertMoney(item.origin_price))
                loadImage(helper.getView<SimpleDraweeView>(R.id.ivImg), item.cover)
                helper.addOnClickListener(R.id.mTvDelete)
            }
        }
        adapterSale.setOnItemClickListener { adapter, view, i ->
            startActivity<ProductDetailActivity>("id" to listSale[i].id)
        }
        adapterSale.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.mTvDelete) {
                // The row is not removed here; onCollectResult removes it once the presenter
                // answers.
                mPresenter.goodCollect(listSale[i].id, 0)
            }
        }
        findViewById<RecyclerView>(R.id.rvWish).adapter = adapterSale
        findViewById<RecyclerView>(R.id.rvWish).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvWish).addItemDecoration(E6E6E6_DividerItem(this))
        // The empty view is fixed at 400dp, converted to pixels for the current screen density.
        adapterSale.emptyView = getEmptyView(this, R.mipmap.empty_comments, "暂无收藏，快去逛逛吧~").apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this@MyCollectActivity, 400F))
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
                .activityComponent(mActivityComponent)
                .userModule(UserModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }


    /**
     * Next page to request. Example: the first result turns 1 into 2, load-more fetches page 2 and
     * leaves 3, and a refresh resets it to 1.
     */
    var p = 1
    override fun onGetCollectResult(result: List<GoodInfo>) {
        // Both indicators are stopped because the result callback cannot tell whether refresh or
        // load-more started the request.
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mRefresh).finishLoadMore()
        if (p == 1) {
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()

    }

    override fun onCollectResult(goodId: Int, like: Int) {
        Toast.makeText(this,"删除成功", Toast.LENGTH_SHORT).show()
        // The scan stops at the first row whose id matches, and nothing is removed when none does,
        // though the toast still shows.
        for (i in 0 until listSale.size) {
            if (listSale[i].id == goodId) {
                listSale.removeAt(i)
                adapterSale.notifyItemRemoved(i)
                // Rows after the removed one shift up, so they are rebound to keep the click
                // positions correct; with 5 rows, removing index 1 rebinds indices 1 to 3.
                adapterSale.notifyItemRangeChanged(i, listSale.size - i)
                break
            }
        }
    }
}
