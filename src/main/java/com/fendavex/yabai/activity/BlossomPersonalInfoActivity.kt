/*
 * Shows the cached profile (avatar and nickname from GlobalBaseInfo.baseInfo) and offers a brush
 * unbind action. Tapping mTvUnbindBrush calls mPresenter.unBindBrush(), and unBindBrushResult then
 * toasts and requests fresh user data with getUserInfo. onDataResult stores that UserData in
 * GlobalBaseInfo, broadcasts it as LoginSuccessData over Bus, and redraws the header. The
 * remaining view callbacks only delegate to super.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast

import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BlossomIconData
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BlossomPresenter
import com.fendavex.yabai.presenter.view.BlossomView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_blossom_personal_info.*

class BlossomPersonalInfoActivity : BaseMvpActivity<BlossomPresenter>(), BlossomView {
    override fun injectComponent() {
        // Injects mPresenter; assigning mView lets the presenter deliver results to this
        // activity's callbacks.
        val activityComponent = DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule())
                .build()
        activityComponent.inject(this)
        mPresenter.mView = this
    }

    // These overrides and getShowList add nothing beyond the super calls.
    override fun onShowListResult(result: ShowData) {
        super.onShowListResult(result)
    }

    override fun onIconListResult(result: List<BlossomIconData>) {
        super.onIconListResult(result)
    }

    override fun onGetBrushPersonalDataResult(result: BrushPersonalData) {
        super.onGetBrushPersonalDataResult(result)
    }

    override fun onSetBrushMode(result: BaseData) {
        super.onSetBrushMode(result)
    }

    override fun onUpdateBrushTimeResult(result: BaseData) {
        super.onUpdateBrushTimeResult(result)
    }



    override fun onHealthInfoResult(result: HealthInfo) {
        super.onHealthInfoResult(result)
    }

    override fun getShowList(token: String) {
        super.getShowList(token)
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before both init calls because they touch synthetic views from it.
        setContentView(R.layout.activity_blossom_personal_info)
        initListener()
        initView()
    }

    private fun initView() {
        // With no cached profile the method returns early, leaving avatar and name as the layout
        // defines them.
        val baseInfo = GlobalBaseInfo.baseInfo ?: return
        iv_avatar.loadImage(baseInfo.avatar)
        mTvName.text = baseInfo.nickname
    }

    private fun initListener() {
        mTvUnbindBrush.setOnClickListener {
            mPresenter.unBindBrush()
        }
    }

    override fun unBindBrushResult(result: BaseData) {
        super.unBindBrushResult(result)
        Toast.makeText(this@BlossomPersonalInfoActivity, "牙刷解绑成功", Toast.LENGTH_SHORT).show()
        // Re-fetches the user so the cached profile reflects the unbinding; the answer arrives in
        // onDataResult.
        mPresenter.getUserInfo()
    }

    override fun onDataResult(result: UserData) {
        super.onDataResult(result)
        // The cache is updated before Bus.send, so subscribers that read GlobalBaseInfo see the
        // new data, and initView re-reads it from there.
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))
        initView()
    }

}
