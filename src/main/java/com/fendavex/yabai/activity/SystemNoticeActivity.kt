/*
 * Shows a paged list of system notices and opens a screen chosen by a notice's jump type when it
 * is tapped. After injection, onCreate builds the adapter, click routing and refresh callbacks in
 * initView, then requests page 1 through the presenter. Results come back through onMsgResult,
 * which appends them to the list and advances the page counter. The list is filled by onMsgResult,
 * cleared by loadData and read by the click handler by position. Pull-to-refresh sets the page
 * back to 1, and loadData then clears the list before fetching again.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.Message
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.itemDiv.SystemNoticeDividerItem
import com.fendavex.yabai.presenter.SystemNoticePresenter
import com.fendavex.yabai.presenter.view.SystemNoticeView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_system_notice.*

import org.jetbrains.anko.startActivity

class SystemNoticeActivity : BaseMvpActivity<SystemNoticePresenter>(), SystemNoticeView {
    private lateinit var list: MutableList<Message>
    private lateinit var adapter: BaseMultiItemQuickAdapter<Message, BaseViewHolder>
    /**
     * The next page to request. It starts at 1 and only grows when a non-empty page arrives, so
     * after an empty response the next load-more asks for the same page again.
     */
    private var page = 1
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        // The presenter is only available after inject(this), so the view can be attached to it
        // only at this point.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_notice)
        // initView must run before loadData, because loadData touches the lateinit list and
        // adapter and would throw if they were not yet assigned.
        initView()
        loadData()
    }

    private fun initView() {
        list = mutableListOf()
        // Item view types 0 to 10 are registered here. Type 2 uses layout_system_notice_one and
        // every other type uses layout_system_notice_two.
        adapter = object : BaseMultiItemQuickAdapter<Message, BaseViewHolder>(list) {
            init {
                addItemType(0, R.layout.layout_system_notice_two)
                addItemType(1, R.layout.layout_system_notice_two)
                addItemType(2, R.layout.layout_system_notice_one)
                addItemType(3, R.layout.layout_system_notice_two)
                addItemType(4, R.layout.layout_system_notice_two)
                addItemType(5, R.layout.layout_system_notice_two)
                addItemType(6, R.layout.layout_system_notice_two)
                addItemType(7, R.layout.layout_system_notice_two)
                addItemType(8, R.layout.layout_system_notice_two)
                addItemType(9, R.layout.layout_system_notice_two)
                addItemType(10, R.layout.layout_system_notice_two)
            }

            override fun convert(helper: BaseViewHolder, item: Message) {
                // Title and introduce are bound for every row, whatever its view type.
                helper.setText(R.id.mTvTitle, item.title)
                        .setText(R.id.mTvContent, item.introduce)
                // Only item type 2 shows an image
                if (helper.itemViewType == 2) {
                    val mIvAvd = helper.getView<SimpleDraweeView>(R.id.mIvAvd)
                    mIvAvd.loadImage(item.image_url)
                }
            }
        }

        mRecycler.adapter = adapter
        mRecycler.addItemDecoration(SystemNoticeDividerItem(this))
        // Routes a tap by the message's jump_type, and most targets take the message's value as an
        // id. Some targets get value unchanged, and others get it converted with toInt. For
        // example, jump_type 143 with value "12" starts StoreHomeActivity with id 12. A code not
        // listed here matches no branch, so the tap does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when (list[position].jump_type) {
                1, 100 -> {
                    startActivity<BillDetailActivity>("id" to list[position].value)
                }
                143 -> {
                    startActivity<StoreHomeActivity>("id" to list[position].value.toInt())
                }
                147 -> {
                    startActivity<FeedBackNewActivity>()
                }
                149 -> {
                    startActivity<DoctorDetailActivity>("id" to list[position].value.toInt())
                }
                157 -> {
                    startActivity<BlossomShowRcActivity>("showId" to list[position].value.toInt())
                }
                102, 103 -> {      //跳转到网页
                    startActivity<H5Activity>("data" to list[position].value, "title" to list[position].title)
                }
                105, 106 -> {
                    startActivity<WithdrawRecordDetailActivity>("id" to list[position].value)
                }
                107 -> {
                    startActivity<StoreHomeActivity>("id" to list[position].value.toInt())
                }
                108 -> {
                    startActivity<BusinessApplyStatusActivity>("id" to list[position].value)
                }
                120 -> {
                    startActivity<BrushScoreActivity>("id" to list[position].value.toInt())
                }
                121 -> {
                    startActivity<BrushNowStatusActivity>()
                }
                122 -> {
                    startActivity<BlossomShowRcActivity>("showId" to list[position].value.toInt())
                }
                123 -> {
                    startActivity<BlossomShowRcActivity>("showId" to list[position].value.toInt())
                }
                124 -> {
                    startActivity<BlossomShowRcActivity>("showId" to list[position].value.toInt())
                }
                125 -> {
                    startActivity<BlossomShowRcActivity>("showId" to list[position].value.toInt())
                }
                126 -> {
                    startActivity<BlossomShowPersonActivity>("userid" to list[position].value.toInt())
                }
                127 -> {
                    startActivity<BlossomBrushActDetailActivity>("actId" to list[position].value.toInt())
                }
                128 -> {
                    startActivity<BlossomBrushActDetailActivity>("actId" to list[position].value.toInt())
                }
                129 -> {
                    startActivity<BlossomBrushActActivity>()
                }
                130 -> {
                    startActivity<BlossomBrushActDetailActivity>("actId" to list[position].value.toInt())
                }
                131 -> {
                    startActivity<BlossomBrushActDetailActivity>("actId" to list[position].value.toInt())
                }
                132 -> {
                    startActivity<BlossomMyPrizeListActivity>()
                }
                // These three codes lead to one change list and ignore value.
                136 -> {
                    startActivity<BlossomMyChangeListActivity>()
                }
                137 -> {
                    startActivity<BlossomMyChangeListActivity>()
                }
                138 -> {
                    startActivity<BlossomShowPersonActivity>("userid" to list[position].value.toInt())
                }
                139 -> {
                    startActivity<BrushScoreRankActivity>()
                }
                140 -> {
                    // Opens MainActivity with a fixed id of 2, whatever the message's value is.
                    startActivity<MainActivity>("id" to 2)
                }
                141 -> {
                    startActivity<ProductDetailActivity>("id" to list[position].value.toInt())
                }
            }
        }

        // The first callback sets page back to 1, so loadData clears the list before fetching. The
        // second callback fetches the current page and appends to the list.
        mRefresh.refresh({
            page = 1
            loadData()
        }, {
            loadData()
        })
    }

    override fun onMsgResult(result: List<Message>) {
        // Both indicators are stopped on every result, since it is not tracked whether a refresh
        // or a load-more started the request.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // For example, if page 1 returns ten messages, page becomes 2 and the next load-more asks
        // for page 2. An empty result adds nothing and only refreshes the view.
        if (!result.isEmpty()) {
            page++
            list.addAll(result)
        }
        adapter.notifyDataSetChanged()
    }


    private fun loadData() {
        // Clearing on page 1 stops a refresh from adding duplicate rows. Notifying at once empties
        // the screen before the response arrives.
        if (page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        // The request is sent with the auth id from LoginUtils and the current page number.
        mPresenter.getMessages(LoginUtils.getAuthId(), page)
    }

}
