/*
 * Shows a paged list of fans for the uid held by the hosting BlossomFanActivity. Dagger supplies
 * the presenter, and the fragment registers itself as the presenter's view. onViewCreated builds
 * the adapter over listAward and wires pull-to-refresh and load-more to the presenter. onStart
 * makes the first request. Results come back through onShowFanListResult, which replaces or
 * appends items and advances pageIndex. Fan toggles change only the in-memory item.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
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

class BlossomFanFragment : BaseMvpFragment<BlossomShowPersonPresenter>(), BlossomShowPersonView {
    private lateinit var adapterAward: BaseQuickAdapter<BrushShowFanData, BaseViewHolder>
    private lateinit var listAward: MutableList<BrushShowFanData>
    // Next page to request, starting at 1. Refresh resets it to 1, and it is incremented only
    // after a non-empty result.
    private var pageIndex = 1
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
            .blossomModule(BlossomModule())
            .build().inject(this)
        // Points the presenter at this fragment, which implements BlossomShowPersonView and so
        // receives onShowFanListResult.
        mPresenter.mView = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_blo_fan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter wraps this same list object, so clear and addAll below change what it shows
        // once it is notified.
        listAward = mutableListOf()
        adapterAward =
            object : BaseQuickAdapter<BrushShowFanData, BaseViewHolder>(R.layout.layout_fan_item, listAward){
                override fun convert(helper: BaseViewHolder, item: BrushShowFanData) {
                    // Each row shows the converted nickname and loads head_pic into the round
                    // avatar.
                    helper.setText(R.id.mTvName, convertNickName(item.nickname))
                        .getView<CircleImageView>(R.id.mIvUserAvatar).loadImage(item.head_pic)
                }
            }
        // Tapping the fan button toggles the item's fan flag locally
        adapterAward.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.mTvFan -> {
                    listAward[position]?.let {
                        listAward[position].isFan = !listAward[position].isFan;
                        adapterAward.notifyDataSetChanged();
                    }
                }
            }
        }

        rv_view.adapter = adapterAward
        rv_view.addItemDecoration(DividerItemLine(activity as Activity))
        rv_view.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Shown while listAward is empty, including after a first page that returned no fans.
        adapterAward.emptyView = getEmptyView(activity as Activity, R.mipmap.icon_blossom_logo, "您暂时还没有粉丝，快发几个精彩视频吧")
        srView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Going back to page 1 makes the result clear the list instead of appending to it.
                pageIndex = 1;
                mPresenter.getShowFanList((activity as Activity as BlossomFanActivity).uid, pageIndex)
            }

        })
        srView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // pageIndex already points one past the last non-empty page loaded, so no
                // increment is needed here.
                mPresenter.getShowFanList((activity as Activity as BlossomFanActivity).uid, pageIndex)

            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Uses the current pageIndex. The first start loads page 1. A later restart with pageIndex
        // 3 appends page 3 rather than reloading.
        mPresenter.getShowFanList((activity as Activity as BlossomFanActivity).uid, pageIndex)
    }

    override fun onShowFanListResult(result: List<BrushShowFanData>) {
        super.onShowFanListResult(result)
        // The same callback serves both refresh and load-more, so both indicators are stopped.
        srView.finishRefresh();
        srView.finishLoadMore();
        // Example: pages 1 and 2 are loaded and pageIndex is 3. A refresh sets it to 1, this
        // clears the list, and a full result sets it to 2.
        if (pageIndex == 1) {
            listAward.clear()
        }
        // An empty later page leaves the items and the index as they were, so load-more asks for
        // the same page again.
        if (result.isNotEmpty()) {
            listAward.addAll(result)
            pageIndex++;
        }
        // Runs even for an empty result, so a cleared page 1 is redrawn and the empty view can
        // appear.
        adapterAward.notifyDataSetChanged()
    }


}
