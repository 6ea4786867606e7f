/*
 * Shows a user's profile page: avatar, name, follow and fan counts, rank, scores and a paged
 * three-column grid of that user's shows. onCreate picks the profile user from intent extras,
 * falling back to the global base info, and lays out either the own-profile or the other-user
 * view. initView then asks the presenter for page one, and onShowListResult fills the header and
 * appends items while advancing pageIndex. A PersonDataRefresh bus event resets to page one and
 * reloads. Follow toggles go through the presenter, and onGuanzhuResult flips isfan, which the
 * back button returns as the activity result.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.DateUtils
import com.prinoza.baselibrary.utils.LoginUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BrushShowFanData
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.event.PersonDataRefresh
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BlossomShowPersonPresenter
import com.fendavex.yabai.presenter.view.BlossomShowPersonView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.MySlipSwitch
import kotlinx.android.synthetic.main.activity_blossom_show_person.*
import org.jetbrains.anko.startActivity
import rx.Subscription
import rx.functions.Action1

class BlossomShowPersonActivity : BaseMvpActivity<BlossomShowPersonPresenter>(), BlossomShowPersonView {
    private lateinit var showList: MutableList<ShowBean?>
    private var pageIndex = 1
    @get:JvmName("getShowUserId") var userId = 0//展示ID (Context has a hidden getUserId)
    var headpic: String? = null//展示头像
    var userName: String? = null//展示名字
    var isfan = 0//1关注了 0没有关注
    /**
     * Set only after a follow toggle succeeds, so the back button returns a result only when isfan
     * may have changed.
     */
    var needSetResult = false
    var fanNum = 0
    var guanzhuNum = 0
    /**
     * Copied from info.today_rank in onShowListResult and stamped onto every loaded ShowBean
     * before it joins showList.
     */
    var personRank = 0
    //Adapter
    private lateinit var showAdapter: BaseQuickAdapter<ShowBean?, BaseViewHolder>

    /**
     * Injects the presenter, then points its view back at this activity so presenter callbacks
     * such as onShowListResult reach here.
     */
    override fun injectComponent() {

        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule())
                .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_show_person)

        if (GlobalBaseInfo.baseInfo != null) {
            // With no "userid" extra this falls back to the logged-in user's own id.
            userId = intent.getIntExtra("userid", GlobalBaseInfo.baseInfo!!.id)
            userName = GlobalBaseInfo.baseInfo!!.nickname
        }
        if (intent != null) {
            // Extras override the defaults above; a missing userName or headpic extra yields null
            // here.
            userId = intent.getIntExtra("userid", userId)
            userName = intent.getStringExtra("userName")
            headpic = intent.getStringExtra("headpic")
            isfan = intent.getIntExtra("isfan", 0)
        }
        // Both ids are compared as strings; a match means the page shows the logged-in user's own
        // profile.
        if (GlobalBaseInfo.baseInfo != null && "" + userId == GlobalBaseInfo.baseInfo!!.id.toString()) {

            iv_avatar.loadImage(GlobalBaseInfo.baseInfo!!.avatar)

            mTvName.text = GlobalBaseInfo.baseInfo!!.nickname

            mLytGuanzhu.visibility = View.GONE

            mLytShowBrushTime.visibility = View.VISIBLE

            if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
                // The switch state is kept per account under the mobile number plus a suffix; 0
                // means off and any other stored value means on.
                if (AppPrefsUtils.getInt(GlobalBaseInfo.baseInfo!!.mobile + "_BrushTimeShow") == 0) {

                    mSwitchShowTime.setSwitchState(false)
                } else {
                    mSwitchShowTime.setSwitchState(true)
                }
            }

            mTvguanzhuCount.visibility = View.VISIBLE

            mTvfanCount.visibility = View.VISIBLE
        } else {
            // Other user's profile: the follow button is shown, and the brush-time switch is
            // hidden but keeps its space.
            if (!headpic.isNullOrBlank()) {

                iv_avatar.loadImage(headpic!!)
            }
            mTvName.text = userName

            mLytGuanzhu.visibility = View.VISIBLE

            mSwitchShowTime.visibility = View.INVISIBLE

            if (isfan == 0) {
                mTvGuanzhu.text = "+关注"
            } else {
                mTvGuanzhu.text = "取消关注"
            }
        }
        initView()
        initListener()
        // Each refresh event restarts at page one, so onShowListResult clears showList before
        // adding the new items.
        val subscribe: Subscription = Bus.observe<PersonDataRefresh>().subscribe(object : Action1<PersonDataRefresh?> {
            override fun call(refresh: PersonDataRefresh?) {
                pageIndex = 1

                mPresenter.getShowPersonList(userId, pageIndex, 20)
            }
        })
        subscribe.registerInBus(this)
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    private fun initListener() {
        mIvBack.setOnClickListener {
            if (needSetResult) {
                val intent = Intent()
                intent.putExtra("isfan", isfan)
                setResult(Activity.RESULT_OK, intent)

            }
            this.finish()
        }

        mTvGuanzhu.setOnClickListener {
            // Requests the opposite of the current state; isfan itself changes only once
            // onGuanzhuResult confirms.
            mPresenter.guanzhu(userId, if (isfan == 1) 0 else 1)
        }

        mSwitchShowTime.setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                // Sends 1 or 0 to the server, and stores the same value under the key read in
                // onCreate.
                mPresenter.switchBrushTime(if (isSwitchOn) 1 else 0)

                if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
                    AppPrefsUtils.putInt(GlobalBaseInfo.baseInfo!!.mobile + "_BrushTimeShow", if (isSwitchOn) 1 else 0)
                }
            }
        })

        mTvguanzhuCount.setOnClickListener {
            // Type 0 opens the follows list and type 1 the fans list; both get the current counts.
            startActivity<BlossomFanActivity>("userid" to userId, "type" to 0,
                    "fanNum" to fanNum,
                    "guanzhuNum" to guanzhuNum,
                    "userName" to userName)
        }

        mTvfanCount.setOnClickListener {
            startActivity<BlossomFanActivity>("userid" to userId, "type" to 1,
                    "fanNum" to fanNum,
                    "guanzhuNum" to guanzhuNum,
                    "userName" to userName)
        }
    }

    override fun onGuanzhuResult(result: BaseData) {
        super.onGuanzhuResult(result)
        needSetResult = true
        // Flips the local state only after the server call returns, keeping the button text and
        // the returned result in step.
        if (isfan == 1) {
            isfan = 0
        } else {
            isfan = 1
        }
        if (isfan == 0) {
            mTvGuanzhu.text = "+关注"
        } else {
            mTvGuanzhu.text = "取消关注"
        }
    }

    private fun initView() {

        showList = mutableListOf()
        // The adapter is built directly on showList, so later add and clear calls followed by
        // notifyDataSetChanged update the grid.
        showAdapter = object : BaseQuickAdapter<ShowBean?, BaseViewHolder>(R.layout.layout_show_person_item, showList) {
            override fun convert(helper: BaseViewHolder, item: ShowBean?) {
                (helper.getView(R.id.mIvCover) as SimpleDraweeView).loadImage(item!!.cover_src)

                helper.setText(R.id.mTvCloNum, item!!.zan.toString())
            }
        }

        // The whole loaded list is passed as JSON together with the tapped position, so the detail
        // screen can page through the same items.
        showAdapter!!.setOnItemClickListener { adapter, view, position ->
            startActivity<BlossomShowRcActivity>("showData" to Gson().toJson(showList), "position" to position, "userId" to userId, "isSelf" to true)
        }

        rvComment.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        rvComment!!.adapter = showAdapter

        // Pull-to-refresh is disabled; only load-more fetches data, and the spinner is closed
        // before the request is sent.
        srView.setEnableRefresh(false)
        srView!!.setOnLoadMoreListener {
            srView.finishLoadMore()

            mPresenter.getShowPersonList(userId, pageIndex, 20)
        }
        // Initial request for page one; pageIndex is still 1 here.
        mPresenter.getShowPersonList(userId = userId, pageNum = pageIndex, pageSize = 20)
    }

    override fun onShowListResult(result: ShowData) {
        super.onShowListResult(result)
        val item = result.user

        // result.total is the server's total count of works, not the number loaded so far.
        mTvWorkCount.text = "作品 " + result.total

        if (item != null) {
            if (!item.head_pic.isNullOrBlank()) {

                iv_avatar.loadImage(item.head_pic)
            }
            userName = item.nickname
            mTvName.text = item.nickname
        }

        result.info?.run {
            mTvguanzhuCount.text = "关注 $follows_count"
            mTvfanCount.text = "粉丝 $fans_count"
            fanNum = fans_count
            guanzhuNum = follows_count

            //做花人排名
            personRank = today_rank

            mTvbrushRank.text = "" + today_rank
            mTvbrushAllCount.text = rank.toString()
            mTvbrushTodayScore.text = points.today
            mTvbrushAllScore.text = points.total

            // For another user, the last brush time is shown only if they chose to display it and
            // a time exists; last_time is in seconds and is scaled to milliseconds, so 1,000
            // becomes 1,000,000.
            if (userId != GlobalBaseInfo.baseInfo?.id) {
                if (display == 1 && last_time > 0) {

                    mLytShowBrushTime.visibility = View.VISIBLE

                    mSwitchShowTime.setSwitchState(true)
                    mTvBrushTime.text = DateUtils.getFormatDate(DateUtils.FORMAT_FULL_SHORT, last_time * 1000)
                } else {

                    mSwitchShowTime.setSwitchState(false)

                    mLytShowBrushTime.visibility = View.GONE
                }
            }

            // The server's follow state replaces the local one on every page load.
            isfan = this.isFan
            if (this.isFan == 0) {
                mTvGuanzhu.text = "+关注"
            } else {
                mTvGuanzhu.text = "取消关注"
            }
        }

        // Page one replaces the list instead of appending, which is what makes the refresh event a
        // full reload.
        if (pageIndex == 1) {
            showList.clear()
        }

        // pageIndex advances only when a non-empty page arrives. After two full pages of 20 it is
        // 3, and an empty reply leaves it unchanged, so the next load-more asks for the same page
        // again.
        if (result.list != null && result.list!!.size > 0) {
            val list = result.list!!
            for (i in list.indices) {
                // If info was null, this stamps the rank kept from an earlier load, or 0 on the
                // first.
                list[i]!!.today_rank = personRank
                showList.add(list[i])
            }
            pageIndex++
            showAdapter.notifyDataSetChanged()
        }

        // The empty view is shown only when nothing at all has loaded, not when a later page comes
        // back empty.
        if (showList.size == 0) {
            rvComment.visibility = View.GONE
            mLytEmptyView.visibility = View.VISIBLE
        } else {
            rvComment.visibility = View.VISIBLE
            mLytEmptyView.visibility = View.GONE
        }
    }

    override fun onShowFanListResult(result: List<BrushShowFanData>) {
        super.onShowFanListResult(result)
    }

    override fun onSwitchBrushTimeResult(result: BaseData) {
        super.onSwitchBrushTimeResult(result)
    }

    /**
     * Removes the bus subscription registered with this activity in onCreate, so refresh events
     * stop reaching a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
