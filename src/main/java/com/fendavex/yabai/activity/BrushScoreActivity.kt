/*
 * Shows one tooth-brushing score record and lets the user share it as a popup with a QR code. On
 * creation or a new intent, the activity asks the presenter for a score: by the "id" extra when it
 * is positive, otherwise for the logged-in user from GlobalBaseInfo. The presenter delivers
 * results to onGetShareShowResult and onGetBrushScoreResult, which store showBean and scoreData.
 * share() runs only once both are set and the user is logged in. It builds the share view and
 * hands it to PopupWindowUtils with this activity as the share callback listener.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform

import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BrushScoreData
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BrushScorePresenter
import com.fendavex.yabai.presenter.view.BrushScoreView
import com.fendavex.yabai.scan.QRCodeEncoder
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.PopupWindowUtils

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_brush_score.*
import org.jetbrains.anko.alert

/**
 * Implementing PlatActionListener lets the activity pass itself to the popup as the receiver of
 * share completion, cancel and error events.
 */
class BrushScoreActivity : BaseMvpActivity<BrushScorePresenter>(), BrushScoreView, PlatActionListener {

    /**
     * Threshold checked against every tooth-region value: with 2, a region value of 1 keeps its
     * marker visible and a value of 2 or 3 hides it.
     */
    var timeLimit = 2

    /**
     * Filled only by onGetBrushScoreResult; share() stops with a toast while it is still null.
     */
    var scoreData: BrushScoreData? = null

    /**
     * Filled only by onGetShareShowResult; share() needs it for the cover image, show id and owner
     * id.
     */
    var showBean: ShowBean? = null

    override fun injectComponent() {
        DaggerBlossomComponent.builder()
                .activityComponent(mActivityComponent)
                .blossomModule(BlossomModule())
                .build()
                .inject(this)
        // Presenter results reach the activity through mView, so without this assignment the
        // result callbacks below would not be called here.
        mPresenter.mView = this
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brush_score)
        // The share-show request is sent on every create, whichever score path follows, so sharing
        // data can arrive independently of the score.
        mPresenter.getShareShow()
        mActionBar.setMoreTextAction { share() }
        // A missing "id" extra defaults to 0 and falls through. A positive id loads that record
        // and returns early, so the header is filled only from the result's own head_pic and
        // nickname.
        intent?.let {
            val id = it.getIntExtra("id", 0)
            if (id > 0) {
                mPresenter.getBrushScoreById(id)
                return
            }
        }

        // With no baseInfo, no score is requested and the screen keeps its layout defaults.
        GlobalBaseInfo.baseInfo?.let {
            mIvUserAvatar.loadImage(it.avatar)
            mTvName.text = it.nickname
            mPresenter.getBrushScore(it.id)
        }
    }

    override fun onGetShareShowResult(result: ShowBean) {
        super.onGetShareShowResult(result)
        showBean = result
    }

    private fun share() {
        // Both presenter results must have arrived before a share view can be built.
        if (scoreData == null || showBean == null) {
            Toast.makeText(this, "刷牙得分不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // When logged out, the dialog's positive button calls startLogin and the negative one does
        // nothing; either way this share attempt ends.
        if (!LoginUtils.getLoginStatus()) {
            alert(R.string.no_login_msg) {
                positiveButton(android.R.string.yes) { startLogin() }
                negativeButton(android.R.string.no) {}
            }.show()
            return
        }
        // Inflated without a parent because the view is handed to the popup rather than attached
        // to this layout.
        val contentView: View = layoutInflater.inflate(R.layout.share_item_act, null)
        val coverUrl = showBean!!.cover_src
        val mLogo: SimpleDraweeView = contentView.findViewById(R.id.mIvShowImage)
        mLogo.loadImage(coverUrl)
        val tvContent = contentView.findViewById(R.id.tvContent) as TextView
        tvContent.text = "我的刷牙得分:${scoreData!!.points}"
        val desTextView = contentView.findViewById(R.id.mDesTextView) as TextView
        desTextView.text = "长按识别二维码了解更多详情..."
        // Text built from points and running_days, passed to the popup as the share content.
        val content = "我在喜花开刷牙得分${scoreData!!.points}，已连续打卡${scoreData!!.running_days}天"
        val showId = showBean!!.id
        val userId = showBean!!.user_id
        val shareUserId = GlobalBaseInfo.baseInfo!!.id
        val points = scoreData!!.points
        val running_days = scoreData!!.running_days
        val total_days = scoreData!!.total_days
        // Carries show id, show owner id, sharer id, points, running_days, total_days and
        // showtype=3. The same string is encoded in the QR code and passed to the popup.
        val imgUrl = "https://app.example/shows/$showId?" +
                "user_id=$userId&share_user_id=$shareUserId&points=$points&" +
                "running_days=$running_days&total_days=$total_days&showtype=3"
        val mQrCodeImg = contentView.findViewById(R.id.mQrCodeImg) as SimpleDraweeView
        // Encodes synchronously on the calling thread at size 200 in black, with the app logo
        // bitmap decoded from resources and passed to the encoder.
        mQrCodeImg.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(
                imgUrl,
                200,
                Color.BLACK,
                BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.icon_logo)))
        // The popup receives the inflated view, the content text, a total_days summary line, the
        // cover URL and the link. Passing this as the listener routes share outcomes to the
        // callbacks at the end of the class.
        PopupWindowUtils
                .instance
                .showPopupWindow(contentView,
                        this,
                        content,
                        "我已累计刷牙${scoreData!!.total_days}天，刷牙领取好礼，快来参与吧！",
                        coverUrl,
                        imgUrl,
                        this)
    }

    // Drops the fixed 24-character prefix of a non-blank address
    fun getShareUrlKey(videoSrc: String): String {
        // Blank input is returned unchanged.
        return if (!videoSrc.isNullOrBlank()) videoSrc.substring(24) else videoSrc
    }

    /**
     * Repeats the score selection from onCreate using the new intent, but does not request the
     * share show again, so the earlier showBean stays in use.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val id = it.getIntExtra("id", 0)
            if (id > 0) {
                mPresenter.getBrushScoreById(id)
                return
            }
        }
        GlobalBaseInfo.baseInfo?.let {
            mIvUserAvatar.loadImage(it.avatar)
            mTvName.text = it.nickname
            mPresenter.getBrushScore(it.id)
        }
    }

    /**
     * The result is stored before any view is touched, so share() sees the newest score even if
     * view updates are skipped.
     */
    override fun onGetBrushScoreResult(result: BrushScoreData) {
        super.onGetBrushScoreResult(result)
        scoreData = result

        // A blank head_pic or nickname leaves whatever header baseInfo set, or the layout default
        // on the id path.
        if (!result.head_pic.isNullOrBlank()) {
            mIvUserAvatar.loadImage(result.head_pic!!)
        }
        if (!result.nickname.isNullOrBlank()) {
            mTvName.text = result.nickname
        }
        mTvScore.text = result.points
        mTvTime.text = result.add_time
        val positions = result.positions
        // A tooth marker stays visible while its region was brushed for less than timeLimit
        positions?.let {
            if (it.loc4 >= timeLimit) {
                mIvToothScore1.visibility = View.GONE
            } else {
                mIvToothScore1.visibility = View.VISIBLE
            }
            if (it.loc5 >= timeLimit) {
                mIvToothScore2.visibility = View.GONE
            } else {
                mIvToothScore2.visibility = View.VISIBLE
            }
            if (it.loc6 >= timeLimit) {
                mIvToothScore3.visibility = View.GONE
            } else {
                mIvToothScore3.visibility = View.VISIBLE
            }
            if (it.loc13 >= timeLimit) {
                mIvToothScore4.visibility = View.GONE
            } else {
                mIvToothScore4.visibility = View.VISIBLE
            }
            if (it.loc15 >= timeLimit) {
                mIvToothScore5.visibility = View.GONE
            } else {
                mIvToothScore5.visibility = View.VISIBLE
            }
            if (it.loc1 >= timeLimit) {
                mIvToothScore6.visibility = View.GONE
            } else {
                mIvToothScore6.visibility = View.VISIBLE
            }
            if (it.loc2 >= timeLimit) {
                mIvToothScore7.visibility = View.GONE
            } else {
                mIvToothScore7.visibility = View.VISIBLE
            }
            if (it.loc3 >= timeLimit) {
                mIvToothScore8.visibility = View.GONE
            } else {
                mIvToothScore8.visibility = View.VISIBLE
            }
            if (it.loc10 >= timeLimit) {
                mIvToothScore9.visibility = View.GONE
            } else {
                mIvToothScore9.visibility = View.VISIBLE
            }
            if (it.loc11 >= timeLimit) {
                mIvToothScore10.visibility = View.GONE
            } else {
                mIvToothScore10.visibility = View.VISIBLE
            }
            if (it.loc12 >= timeLimit) {
                mIvToothScore11.visibility = View.GONE
            } else {
                mIvToothScore11.visibility = View.VISIBLE
            }
            if (it.loc14 >= timeLimit) {
                mIvToothScore12.visibility = View.GONE
            } else {
                mIvToothScore12.visibility = View.VISIBLE
            }
            if (it.loc16 >= timeLimit) {
                mIvToothScore13.visibility = View.GONE
            } else {
                mIvToothScore13.visibility = View.VISIBLE
            }
            if (it.loc7 >= timeLimit) {
                mIvToothScore14.visibility = View.GONE
            } else {
                mIvToothScore14.visibility = View.VISIBLE
            }
            if (it.loc8 >= timeLimit) {
                mIvToothScore15.visibility = View.GONE
            } else {
                mIvToothScore15.visibility = View.VISIBLE
            }
            if (it.loc9 >= timeLimit) {
                mIvToothScore16.visibility = View.GONE
            } else {
                mIvToothScore16.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Share completion, cancel and error events from the popup arrive in these three callbacks;
     * none of them changes screen state.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {

    }

    override fun onCancel(platform: Platform?, i: Int) {

    }

    override fun onError(platform: Platform?, i: Int, i1: Int, throwable: Throwable?) {

    }
}
