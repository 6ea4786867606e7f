/*
 * Shows the users followed by the host BlossomFanActivity's uid as a paged, pull-to-refresh list,
 * and each row has a follow or unfollow button. Requests go out through the injected presenter
 * from onStart, from the refresh listener and from the load-more listener. Answers come back in
 * onShowFanListResult, which fills listAward, the same list the adapter draws from. pageIndex
 * links these calls: refresh resets it to 1, and each non-empty page advances it. Tapping a row's
 * button flips that row's isFan at once, updates the host's count and then sends the change to the
 * presenter.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.BlossomFanActivity
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BrushShowFanData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItemLine
import com.fendavex.yabai.presenter.BlossomShowPersonPresenter
import com.fendavex.yabai.presenter.view.BlossomShowPersonView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.fragment_blo_fan.*

/**
 * Desc: 关注列表页面
 */
class BlossomGuanzhuFragment : BaseMvpFragment<BlossomShowPersonPresenter>(), BlossomShowPersonView {


    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule()).build().inject(this)
        // Lets the presenter call back into this fragment, for example through
        // onShowFanListResult.
        mPresenter.mView = this
    }

    private lateinit var adapterAward: BaseQuickAdapter<BrushShowFanData, BaseViewHolder>
    private lateinit var listAward: MutableList<BrushShowFanData>
    // Number of the next page to request, starting at 1.
    private var pageIndex = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_blo_fan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is created before the adapter because the adapter keeps this same instance, so
        // later changes to listAward appear after notifyDataSetChanged.
        listAward = mutableListOf()
        adapterAward = object : BaseQuickAdapter<BrushShowFanData, BaseViewHolder>(R.layout.layout_guanzhu_item, listAward) {
            override fun convert(helper: BaseViewHolder, item: BrushShowFanData) {
                helper.setText(R.id.mTvName, item.nickname.convertNickName())
                        .getView<CircleImageView>(R.id.mIvUserAvatar).loadImage(item.head_pic)
                // The button label follows isFan, so a followed row shows the unfollow text.
                if (item.isFan) {
                    helper.setText(R.id.mTvFan, "取消关注")
                } else {
                    helper.setText(R.id.mTvFan, "关注")
                }
                // Without this registration, taps on mTvFan would not reach
                // onItemChildClickListener.
                helper.addOnClickListener(R.id.mTvFan)
            }
        }
        adapterAward.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                when (view.id) {
                    R.id.mTvFan -> {
                        val model = listAward[i]
                        model?.let {
                            // The flip is shown before the request is sent. Tapping a followed row
                            // sets isFan to false, tells the host false and calls guanzhuFan with
                            // the user's id and 0. Tapping the row again sends 1.
                            it.isFan = !it.isFan
                            adapterAward.notifyDataSetChanged()
                            (activity as BlossomFanActivity).notifyGuanzhuNum(it.isFan)
                            mPresenter.guanzhuFan(it.user_id, if (it.isFan) {
                                1
                            } else {
                                0
                            })
                        }
                    }


                }
            }

        }

        rv_view.adapter = adapterAward
        rv_view.addItemDecoration(DividerItemLine(activity as Activity))
        rv_view.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapterAward.emptyView = (activity as Activity).getEmptyView(R.mipmap.icon_blossom_logo, "您暂时还没有关注的人，快去关注吧")
        // Refresh sets pageIndex to 1 so that the result handler clears the old rows. Like every
        // request here, it reads uid from the host, which must be a BlossomFanActivity for the
        // cast to succeed.
        srView.setOnRefreshListener { pageIndex = 1;mPresenter.getShowGuanzhuList((activity as BlossomFanActivity).uid, pageIndex) }
        // Load-more sends the current pageIndex, which the last non-empty result has already
        // advanced.
        srView.setOnLoadMoreListener { mPresenter.getShowGuanzhuList((activity as BlossomFanActivity).uid, pageIndex) }

    }

    override fun onStart() {
        super.onStart()
        // Requests whatever page pageIndex holds. A new fragment loads page 1, but a later
        // onStart, after pages have loaded, asks for the following page and appends it.
        mPresenter.getShowGuanzhuList((activity as BlossomFanActivity).uid, pageIndex)

    }

    override fun onShowFanListResult(result: List<BrushShowFanData>) {
        super.onShowFanListResult(result)
        // Both indicators are stopped because the result does not say whether refresh or load-more
        // asked for it.
        srView.finishRefresh()
        srView.finishLoadMore()
        // Page 1 replaces the rows, also with an empty page, and later pages append.
        if (pageIndex == 1) {
            listAward.clear()
        }
        if (result.size > 0) {
            // Every returned user is marked as followed, so each new row starts with the unfollow
            // label.
            result.forEach {
                it.isFan = true
            }
            // After pages 1 and 2 have loaded, pageIndex is 3. An empty later page leaves both the
            // list and pageIndex unchanged.
            listAward.addAll(result)
            pageIndex++
        }
        adapterAward.notifyDataSetChanged()
    }
}
