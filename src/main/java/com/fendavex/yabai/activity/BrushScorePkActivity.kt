/*
 * Lists other users and starts a score PK against one of them, then shows the outcome in a dialog.
 * onCreate builds the adapter over userList, then asks the presenter for page 1, and
 * onGetUserListResult fills that list. Typing in the search box filters userList locally into
 * filterDateList, while the search button asks the presenter, whose onSearchDataResult replaces
 * the adapter data. Tapping a user asks for confirmation, then calls pkUser, and onUserPkResult
 * fills and shows pkResultDialog. userList and userAdapter must exist, from initView, before any
 * filter or presenter result is handled.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.convertNickName
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BrushScorePkResult
import com.fendavex.yabai.data.entity.UserBean
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.im.utils.CommonUtils
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.itemDiv.DividerItemLine
import com.fendavex.yabai.presenter.BrushScorePkPresenter
import com.fendavex.yabai.presenter.view.BrushScorePkView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_brush_score_pk.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.negativeButton
import org.jetbrains.anko.positiveButton
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import java.util.Locale

class BrushScorePkActivity : BaseMvpActivity<BrushScorePkPresenter>(), BrushScorePkView {

    /**
     * Users loaded from the presenter, minus the current user, each with pinyin set when added;
     * the adapter is built over this same list instance.
     */
    private lateinit var userList: MutableList<UserBean>

    /**
     * What the adapter shows after filtering or a search: a new list each time, or userList itself
     * when the filter text is empty.
     */
    lateinit var filterDateList: MutableList<UserBean>

    /**
     * Next page to request; it starts at 1 and goes up only when a non-empty page arrives.
     */
    private var page: Int = 1

    private lateinit var userAdapter: BaseQuickAdapter<UserBean, BaseViewHolder>
    /**
     * Built on first access, so the layout is first inflated when a PK result arrives; later
     * results reuse the same layer.
     */
    private val pkResultDialog: DialogLayer by lazy {
        AnyLayer.dialog(this@BrushScorePkActivity)//实例化Dialog浮层
            .contentView(R.layout.layout_brush_score_pk)//指定xml布局
            .gravity(Gravity.CENTER)
            .backgroundResource(R.color.clarity_40)//背景颜色，建议使用透明色
            .cancelableOnTouchOutside(true)//点击外部是否能取消显示
    }

    override fun onDoneTaskResult(t: BaseData) {
        super.onDoneTaskResult(t)
    }

    override fun onDataResult(result: UserData) {
        super.onDataResult(result)
    }

    override fun onDelAccountResult(t: BaseData, i: Int) {
        super.onDelAccountResult(t, i)
    }

    /**
     * Injects mPresenter and sets its mView to this activity, so the presenter's results reach the
     * callbacks below.
     */
    override fun injectComponent() {
        DaggerBlossomComponent.builder()
            .activityComponent(mActivityComponent)
            .blossomModule(BlossomModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initView creates userList and userAdapter, which the list result and the
        // text filter both use.
        setContentView(R.layout.activity_brush_score_pk)
        initView()
        initData()
        initListener()
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    /**
     * An empty result leaves filterDateList empty, so the list shows nothing; the size check only
     * skips addAll.
     */
    override fun onSearchDataResult(result: List<UserBean>) {
        super.onSearchDataResult(result)
        filterDateList = mutableListOf()
        if (result.size > 0) {
            filterDateList.addAll(result)
        }
        userAdapter.setNewData(filterDateList)
    }

    private fun initListener() {
        btn_search.setOnClickListener {
            val search = et_searchGroup.text.toString()
            // A blank query shows a toast and sends no request.
            if (search.isBlank()) {
                Toast.makeText(this, "请输入好友昵称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mPresenter.searchUser(search)
        }

        et_searchGroup.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, deletions included, so clearing the box brings back the full
            // list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterData(s.toString())
            }
        })
    }

    /**
     * The filter is lowercased only for the pinyin test, so nickname matching stays
     * case-sensitive: "Li" matches nickname "Lisa", and it matches pinyin containing "li". Users
     * with a blank nickname never match.
     */
    private fun filterData(filterStr: String) {
        filterDateList = mutableListOf()
        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear()
            for (userBean in this.userList) {
                val name = userBean.nickname
                val pinyin = userBean.pinyin
                if (name.isNullOrBlank()) {
                    continue
                }
                // match either the nickname or its pinyin
                if (name.contains(filterStr) || pinyin.contains(
                        filterStr.lowercase(Locale.getDefault())
                    )
                ) {
                    filterDateList.add(userBean)
                }
            }
        } else {
            // This is userList itself, not a copy, so the adapter then shows the same list that
            // onGetUserListResult clears and refills.
            filterDateList = this.userList
        }
        userAdapter.setNewData(filterDateList)
    }

    private fun initView() {
        userList = mutableListOf()
        userAdapter =
            object : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.layout_user_item, userList) {
                override fun convert(helper: BaseViewHolder, item: UserBean?) {
                    val ivHeader = helper.getView<CircleImageView>(R.id.ivAvatar)
                    // Items are assumed non-null here.
                    ivHeader.loadImage(item!!.head_pic)
                    val nickName = helper.getView<TextView>(R.id.nickName)
                    nickName.text = item.nickname.convertNickName()
                }

            }
        // Only the positive button sends pkUser with the chosen user's id; the negative button
        // just closes the alert.
        userAdapter.setOnItemClickListener { adapter, view, position ->
            val user = adapter.getItem(position) as UserBean
            alert("您确定要与${user.nickname}PK吗？") {
                positiveButton(android.R.string.yes) {
                    mPresenter.pkUser(user.user_id)
                }
                negativeButton(android.R.string.no) {
                }
            }.show()
        }

        rvUser.addItemDecoration(
            DividerItemLine(this)
        )
        // A staggered grid with one span, which lays items out as a plain vertical list.
        rvUser.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvUser.adapter = userAdapter
    }

    private fun initData() {
        mPresenter.getUserList(page)
    }

    override fun onUserPkResult(result: BrushScorePkResult) {
        super.onUserPkResult(result)
        // The dialog is shown first and its views are then found on contentView; the close
        // listener is set again on each result.
        pkResultDialog.show()
        (pkResultDialog.contentView!!.findViewById(R.id.ivClose) as ImageView).setOnClickListener {
            pkResultDialog.dismiss()
        }
        (pkResultDialog.contentView!!.findViewById(R.id.tvMyScore) as TextView).text =
            result.my_total_today.toString()
        (pkResultDialog.contentView!!.findViewById(R.id.ivMyAvator) as CircleImageView).loadImage(
            GlobalBaseInfo.baseInfo!!.avatar
        )
        (pkResultDialog.contentView!!.findViewById(R.id.tvMyName) as TextView).text =
            GlobalBaseInfo.baseInfo!!.nickname
        (pkResultDialog.contentView!!.findViewById(R.id.tvPkScore) as TextView).text =
            result.pk_total_today.toString()
        (pkResultDialog.contentView!!.findViewById(R.id.ivPkAvator) as CircleImageView).loadImage(
            result.pk_head_pic
        )
        (pkResultDialog.contentView!!.findViewById(R.id.tvPkName) as TextView).text = result.pk_nickname

        // Today's totals decide the outcome: 120 vs 80 is a win, showing the own nickname and the
        // win flag; 100 vs 100 is a draw; 80 vs 120 is a loss. Draw and loss hide both winner
        // texts.
        if (result.my_total_today > result.pk_total_today) {
            (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinName)).setInVisible(true)
            (pkResultDialog.contentView!!.findViewById(R.id.tvWinName) as TextView).text =
                GlobalBaseInfo.baseInfo!!.nickname
            (pkResultDialog.contentView!!.findViewById(R.id.ivResultFlag) as ImageView).setImageResource(
                R.mipmap.icon_score_pk_win
            )
            // The reward text shows only on the first win of the day; otherwise it is hidden, so
            // text left from an earlier result in the reused dialog does not appear.
            if (result.is_first_blood_today) {//首杀奖励
                (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinScore)).setInVisible(true)
                (pkResultDialog.contentView!!.findViewById(R.id.tvWinScore) as TextView).text =
                    "赢得奖励${result.pk_win_jf}积分"
            } else {
                (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinScore)).setInVisible(false)
            }
        } else if (result.my_total_today == result.pk_total_today) {
            (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinName)).setInVisible(false)
            (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinScore)).setInVisible(false)
            (pkResultDialog.contentView!!.findViewById(R.id.ivResultFlag) as ImageView).setImageResource(
                R.mipmap.icon_score_pk_blance
            )
        } else {
            (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinName)).setInVisible(false)
            (pkResultDialog.contentView!!.findViewById<View>(R.id.tvWinScore)).setInVisible(false)
            (pkResultDialog.contentView!!.findViewById(R.id.ivResultFlag) as ImageView).setImageResource(
                R.mipmap.icon_score_pk_lose
            )
        }

    }

    override fun onGetUserListResult(result: List<UserBean>) {
        super.onGetUserListResult(result)
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            userList.clear()
        }
        // An empty page leaves page unchanged but still refreshes the adapter below.
        if (result.size > 0) {
            page++
            result.forEach {
                // skip the current user
                if (GlobalBaseInfo.baseInfo != null && it.user_id != GlobalBaseInfo.baseInfo!!.id.toString()) {
                    // Pinyin is computed once here and then read by filterData.
                    val pinYin = CommonUtils.getPinYin(it.nickname, it.mobile)
                    it.pinyin = pinYin
                    userList.add(it)
                }
            }
        }
        // This passes the full userList, so a newly loaded page replaces any filtered view that
        // was shown.
        userAdapter.setNewData(userList)
    }

}
