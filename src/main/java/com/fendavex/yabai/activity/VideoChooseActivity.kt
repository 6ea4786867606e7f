/*
 * Lists the device's local videos in a four-column staggered grid and opens the editor for the
 * video that is tapped. The list is filled by a callback from VideoLocalUtil, and the adapter
 * reads the same list that the callback refills. The screen closes itself when any VideoUploadData
 * event arrives on the bus. That subscription is registered in onCreate and released in onDestroy.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.VideoChooseBean
import com.fendavex.yabai.data.entity.VideoUploadData
import com.fendavex.yabai.presenter.ShowNullPresenter
import com.fendavex.yabai.presenter.view.ShowNullView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.VideoLocalUtil

import kotlinx.android.synthetic.main.activity_video_choose.*

import org.jetbrains.anko.startActivity

class VideoChooseActivity : BaseMvpActivity<ShowNullPresenter>(), ShowNullView {
    override fun injectComponent() {
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    private lateinit var adapterVideoInfo: BaseQuickAdapter<VideoChooseBean, BaseViewHolder>

    private var mVideoLocalUtil: VideoLocalUtil? = null
    /**
     * This is the adapter's backing list. The item-click handler indexes into it, so its order is
     * always the order shown on screen.
     */
    private lateinit var videoChooseList: MutableList<VideoChooseBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_choose)
        initView()
        // Any VideoUploadData posted on the bus finishes this screen. registerInBus ties the
        // subscription to this activity so Bus.unregister in onDestroy can drop it.
        Bus.observe<VideoUploadData>()
            .subscribe {
                finish()
            }
            .registerInBus(this)

    }

    private fun initView() {
        videoChooseList = mutableListOf()
        adapterVideoInfo =
            object : BaseQuickAdapter<VideoChooseBean, BaseViewHolder>(R.layout.item_video_choose, videoChooseList) {
                override fun convert(helper: BaseViewHolder, item: VideoChooseBean?) {

                    // The non-null assertion means a null item would throw here.
                    VideoLocalUtil.displayVideoThumb(this@VideoChooseActivity, item!!.videoPath, helper.getView(R.id.cover))
                    helper.setText(R.id.duration, item.durationString)
                }

            }
        adapterVideoInfo.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                startActivity<BlossomEditVideoActivity>(
                    "videoPath" to videoChooseList[i].videoPath
                )
            }

        // This view appears whenever videoChooseList is empty, including when the loader returns
        // null or an empty list.
        adapterVideoInfo.emptyView =
            getEmptyView(
                this,
                R.mipmap.icon_blossom_logo,
                "手机内没有视频!"
            )

        rv_view.adapter = adapterVideoInfo
        rv_view.layoutManager = StaggeredGridLayoutManager(
            4, StaggeredGridLayoutManager.VERTICAL
        )
        mVideoLocalUtil = VideoLocalUtil()

        // The result is added reversed: a result of [A, B, C] is shown as C, B, A. Clearing first
        // keeps a repeated callback from duplicating entries.
        mVideoLocalUtil!!.getLocalVideoList {
            videoChooseList.clear()
            if (it != null && it.isNotEmpty()) {
                videoChooseList.addAll(it.reversed())
            }
            adapterVideoInfo.notifyDataSetChanged()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
