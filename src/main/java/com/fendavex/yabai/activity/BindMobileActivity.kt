/*
 * Screen where the user enters a mobile number to bind. Dagger injects a LoginPresenter, and this
 * activity registers itself as the presenter's view. The entered number is checked for emptiness
 * and length, then passed to InputCodeActivity under the key "mobile". This screen stays open
 * underneath until a BindMobile event arrives on the RxBus. The subscription to that event is tied
 * to this activity and released in onDestroy.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.event.BindMobile
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.LoginPresenter
import com.fendavex.yabai.presenter.view.LoginView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import org.jetbrains.anko.startActivity

class BindMobileActivity : BaseMvpActivity<LoginPresenter>(), LoginView {
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule()).build()
                .inject(this)
        // This must follow inject(), because mPresenter is only assigned by injection.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_mobile)
        initView()
        // Close this screen once the mobile number has been bound
        Bus.observe<BindMobile>().subscribe {
            finish()
        }.registerInBus(this)
    }

    private fun initView() {
        findViewById<TextView>(R.id.mTvNext).onClick {
            var mEtAccount = findViewById<EditText>(R.id.mEtAccount)
            if (mEtAccount.checkIsEmpty(this@BindMobileActivity, "请输入" + mEtAccount.hint)) {
                // Surrounding spaces are trimmed before the length check, so " 12345678901 "
                // counts as 11 characters.
                var mobile: String = mEtAccount.text.toString().trim()
                // Only the character count is checked, so a 10-character entry shows the toast and
                // any 11-character entry passes.
                if (mobile.length == 11) {
                    startActivity<InputCodeActivity>("mobile" to mobile)
                } else {
                    Toast.makeText(this@BindMobileActivity, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the BindMobile subscription registered with registerInBus(this), so events
        // stop reaching a destroyed activity.
        Bus.unregister(this)
    }
}
