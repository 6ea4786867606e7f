/*
 * Lets the user change their nickname. The field is prefilled from the cached profile, and a
 * non-empty value is sent through the injected presenter. On the presenter's success callback, the
 * new name is written to the cached profile and to the IM account before the screen closes.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback

import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.ChangeNicknamePresenter
import com.fendavex.yabai.presenter.view.ChangeNicknameView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_change_nick_name.*

class ChangeNickNameActivity : BaseMvpActivity<ChangeNicknamePresenter>(), ChangeNicknameView {
    // IM account snapshot taken in onCreate; onChangeResult edits and uploads this same object.
    private var mMyInfo: UserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_nick_name)
        // Throws if the cached profile was never loaded, as baseInfo is force-unwrapped here and
        // in onChangeResult.
        mEtNickname.setText(GlobalBaseInfo.baseInfo!!.nickname)
        mMyInfo = JMessageClient.getMyInfo()
        mTvCommit.onClick {
            // Only an empty string is rejected; a name made of spaces is sent as typed.
            if(mEtNickname.text.toString().isEmpty()){
                Toast.makeText(this@ChangeNickNameActivity,"请输入昵称",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            mPresenter.changeNickname(mEtNickname.text.toString())
        }
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onChangeResult() {
        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show()
        GlobalBaseInfo.baseInfo!!.nickname = mEtNickname.text.toString()

        // Also sync the nickname to the IM account before closing
        (mMyInfo)?.apply {
            this.nickname = mEtNickname.text.toString()
            JMessageClient.updateMyInfo(
                UserInfo.Field.nickname,
                mMyInfo,
                object : BasicCallback() {
                    // The result code and message are ignored, so the screen closes after the
                    // callback whether or not the IM update succeeded.
                    override fun gotResult(p0: Int, p1: String?) {
                        finish()
                    }
                }
            )
        } ?: kotlin.run {
            // With no IM snapshot there is nothing to sync, so the screen closes at once.
            finish()
        }
    }
}
