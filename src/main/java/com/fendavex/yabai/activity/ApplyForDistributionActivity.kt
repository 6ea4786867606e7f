/*
 * Lets a user apply to become a distributor. It shows the cached avatar and nickname, requires the
 * agreement checkbox before calling the presenter, and opens the agreement in H5Activity. On
 * success the presenter's message is shown and the cached profile is marked as a distributor
 * before the screen closes.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.ApplyForDistributionPresenter
import com.fendavex.yabai.presenter.view.ApplyForDistributionView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_apply_for_distribution.*
import org.jetbrains.anko.startActivity

class ApplyForDistributionActivity : BaseMvpActivity<ApplyForDistributionPresenter>() ,ApplyForDistributionView{
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_for_distribution)

        val info = GlobalBaseInfo.baseInfo
        // With no cached base info, the header keeps its layout defaults.
        if (info != null) {
            mIvHead.loadImage(info.avatar)
            mTvNick.text = info.nickname
        }

        mTvApply.onClick {
            if(!mCbRule.isChecked){
                Toast.makeText(this,"阅读并同意分销协议",Toast.LENGTH_SHORT).show()
            }else{
                mPresenter.applyForDistribution()
            }
        }

        mTvRule.onClick {
            startActivity<H5Activity>("title" to "分销协议","data" to "https://app.example/share/h5//protol.html")
        }

    }

    override fun onCommitResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        // Updates the shared cached info so later readers of GlobalBaseInfo see the new status
        // without a reload. Nothing is set when the cache is null.
        GlobalBaseInfo.baseInfo?.is_distribution = 1
        finish()
    }


}
