/*
 * Shows one doctor's profile, their store (when present) and their introduction, and opens a chat
 * with them. onCreate reads the doctor id from the "id" extra, wires the service button and asks
 * the presenter for details. The reply comes back in onDetailResult, which stores it in doctorInfo
 * and fills the views. The chat button works only after that reply has arrived.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import com.prinoza.baselibrary.ext.loadData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.startChatActivity
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.injection.component.DaggerDoctorComponent
import com.fendavex.yabai.injection.module.DoctorModule
import com.fendavex.yabai.presenter.DoctorDetailPresenter
import com.fendavex.yabai.presenter.view.DoctorDetailView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.TimeUtil
import kotlinx.android.synthetic.main.activity_doctor_detail.*
import org.jetbrains.anko.alert

class DoctorDetailActivity : BaseMvpActivity<DoctorDetailPresenter>(), DoctorDetailView {
    override fun injectComponent() {
        DaggerDoctorComponent.builder().activityComponent(mActivityComponent)
            .doctorModule(DoctorModule()).build().inject(this)
        mPresenter.mView = this
    }

    var score = 0f
    private var doctorInfo : DoctorInfo? = null
    var doctor_id = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_detail)
        // A missing extra gives 0, and that 0 is still sent to the presenter.
        doctor_id = intent.getIntExtra("id",0)
        initView()
        mPresenter.getDoctorDetail(doctor_id)
    }

    private fun initView() {
        tvService.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // A logged-out user gets a confirmation dialog whose positive button calls
                // startLogin; the chat is not opened.
                if (!LoginUtils.getLoginStatus()) {
                    alert(R.string.no_login_msg) {
                        positiveButton(android.R.string.yes) { startLogin() }
                        negativeButton(android.R.string.no) { }
                    }.show()
                } else {
                    //进入聊天
                    if (doctorInfo == null) return
                    // For type 1 the chat goes to the seller's admin account; for every other type
                    // it goes to the doctor's own user account.
                    if (doctorInfo!!.type == 1){
                        startChatActivity(doctorInfo!!.seller.admin.nickname, doctorInfo!!.seller.admin.id)
                    }else{
                        startChatActivity(doctorInfo!!.user.nickname, doctorInfo!!.user.id)
                    }

                }
            }
        })
    }

    override fun onDetailResult(result: DoctorInfo) {
        // This is kept for the chat button, which does nothing while it is still null.
        doctorInfo = result
        mIvHead.loadImage(result.avatar)
        mTvName.text = result.realname
        mTvLevel.text = result.title
        // since is scaled by 1000 before TimeUtil.getYearTime, and the result is wrapped in the
        // "从业…年" text.
        tvYear.text = "从业" + TimeUtil.getYearTime(result.since * 1000) + "年"
        tvHospital.text = result.seller?.name

        // For a null or empty skill list, the labels view is not updated.
        if (result.skill != null && !result.skill.isEmpty()) {
            labels.setLabels(result.skill)
        }

        //具体门店
        if (result.seller != null) {
            mIvLogo.loadImage(result.seller.logo)
            mTvTitle.text = result.seller.name
            mRbStore.rating = result.seller.rank
            mTvRate.text = result.seller.rank.toString() + "分"

            tvDistance.text = convertDistance(result.seller.distance)
            // The address parts are joined with no separators.
            tvAddress.text = result.seller.province + result.seller.city + result.seller.district + result.seller.address

        } else {
            lytSellerInfo.visibility =  View.GONE
        }

        // With no introduction, the whole detail block is hidden instead of loading empty content.
        if (result.intro.isNullOrEmpty()) {
            lytDetail.visibility = View.GONE
        } else {
            mWebDetail.loadData(result.intro)
        }
    }
}
