/*
 * Collects a name and an account, sends them to the presenter to bind, and on success marks the
 * shared base info as bound, shows a toast and closes.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast
import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.BindAliAccountPresenter
import com.fendavex.yabai.presenter.view.BindAliAccountView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bind_ali_account.*
import org.jetbrains.anko.act

class BindAliAccountActivity : BaseMvpActivity<BindAliAccountPresenter>(), BindAliAccountView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_ali_account)

        mTvCommit.onClick {
            // The && short-circuits, so the account field is checked only once the name passes;
            // each check is given that field's hint text.
            if(checkIsEmpty(mEtName,act,mEtName.hint.toString())&&checkIsEmpty(mEtAccount,act,mEtAccount.hint.toString())){
                mPresenter.bindAliAccount(mEtName.text.toString(),mEtAccount.text.toString())
            }
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build().inject(this)
        mPresenter.mView=this
    }

    override fun onCommitResult() {
        // Safe call: with no cached base info the flag is not set, but the toast and finish still
        // run.
        GlobalBaseInfo.baseInfo?.is_alipay_bind = 1
        Toast.makeText(this,"绑定成功",Toast.LENGTH_SHORT).show()
        finish()
    }
}
