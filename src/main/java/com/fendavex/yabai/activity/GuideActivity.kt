/*
 * Runs a four-page horizontal image guide that snaps one page at a time and keeps the radio-button
 * indicator in step with the page the list settles on. When a scroll goes idle, the listener asks
 * the snap helper which page is centred. The page is compared with the cached snapPosition, and
 * the views are updated only when it differs. On the last page the finish button is shown; tapping
 * it opens MainActivity and closes this screen.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import kotlinx.android.synthetic.main.activity_guide.*
import org.jetbrains.anko.internals.AnkoInternals

class GuideActivity : AppCompatActivity() {
    /**
     * Index of the last settled page. It starts at 0 to match the first page, so settling on page
     * 0 again changes nothing.
     */
    private var snapPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        KeyboardUtil.hideBottomNavigation(this)
        // Items are drawable resource ids, and convert loads each one into its page's drawee view.
        var adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(
            R.layout.layout_guide,
            mutableListOf(
                R.mipmap.guide_1,
                R.mipmap.guide_2,
                R.mipmap.guide_3,
                R.mipmap.guide_4
            )
        ) {
            override fun convert(helper: BaseViewHolder, item: Int) {
                helper.getView<SimpleDraweeView>(R.id.mIvGuide).setActualImageResource(item)
            }
        }
        mRecycler.adapter = adapter
        mRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // 设置为每页滚动一个
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mRecycler)

        // Only the idle state is handled, so the indicator changes once per settled swipe and not
        // on every scroll frame.
        mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    maybeNotifySnapPositionChange(snapHelper)
                }
            }
        })
        mTvFinish.onClick {
            // MainActivity starts with no extras, and finish removes the guide from the back
            // stack.
            AnkoInternals.internalStartActivity(this@GuideActivity, MainActivity::class.java, arrayOf())
            finish()
        }
    }

    /**
     * Settling on page 3 shows mTvFinish and checks mRbFour. Moving back to page 2 hides it again
     * and checks mRbThree.
     */
    private fun maybeNotifySnapPositionChange(snapHelper: PagerSnapHelper) {
        val snapPosition = getSnapPosition(snapHelper)
        if (this.snapPosition != snapPosition) {
            this.snapPosition = snapPosition
            mTvFinish.setVisible(snapPosition == 3)
            mRg.setInVisible(snapPosition != 3)
            // A NO_POSITION result (-1) matches no branch, so the radio buttons stay as they were.
            when (snapPosition) {
                0 -> mRbOne.isChecked = true
                1 -> mRbTwo.isChecked = true
                2 -> mRbThree.isChecked = true
                3 -> mRbFour.isChecked = true
            }

        }
    }

    /**
     * Returns NO_POSITION when there is no layout manager or no snapped view, for example when
     * nothing is laid out.
     */
    private fun getSnapPosition(snapHelper: PagerSnapHelper): Int {
        val layoutManager = mRecycler.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }
}
