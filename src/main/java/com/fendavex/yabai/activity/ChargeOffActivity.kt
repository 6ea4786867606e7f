/*
 * Confirms the settlement of an order. The order id and a numeric type come from the launching
 * intent, and a detail fragment is placed in the container. Confirming sends the login id, order
 * id and a server type code through the presenter, which shows its result as a toast before
 * closing.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.fragment.ChargeOffMallFragment
import com.fendavex.yabai.injection.component.DaggerOrderComponent
import com.fendavex.yabai.injection.module.OrderModule
import com.fendavex.yabai.presenter.ChargeOffPresenter
import com.fendavex.yabai.presenter.view.ChargeOffView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_charge_off.*

class ChargeOffActivity : BaseMvpActivity<ChargeOffPresenter>(),ChargeOffView {
    // Set from the required "id" extra in onCreate; a missing extra throws there.
    var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_off)
        // Defaults to 3 when the launcher passed no type.
        val type = intent.getIntExtra("type",3)
        id = intent.getStringExtra("id")!!
        // Adding only on a fresh start stops a recreated activity from stacking a second fragment
        // over the restored one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.mContainer,getFragment(type)).commit()
        mTvCancel.onClick {
            finish()
        }
        mTvConfirm.onClick {
            mPresenter.checkOrder(LoginUtils.getAuthId(),id,getType(type))
        }
    }

    override fun injectComponent() {
        DaggerOrderComponent.builder()
            .activityComponent(mActivityComponent)
            .orderModule(OrderModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    private fun getFragment(type:Int):Fragment{
        // Every type, including 1, gets the same mall fragment.
        return when(type){
            1 -> ChargeOffMallFragment()
            else ->{ChargeOffMallFragment()}
        }
    }

    override fun onCheckResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        finish()
    }

    // Maps the screen's order type to the type code expected by the server
    private fun getType(type:Int):String{
        // Types 1 to 3 pass through as text and 8 becomes "4"; any other value, such as 5, sends
        // an empty code.
        return when(type){
            1 -> "1"
            2 -> "2"
            3 -> "3"
            8 ->"4"
            else ->""
        }
    }
}
