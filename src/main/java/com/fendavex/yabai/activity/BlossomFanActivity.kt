/*
 * Shows a user's follow list and fan list as two tabs over one container. Both fragments are added
 * up front and switched by hiding and showing. Intent extras set the starting tab, user id, tab
 * counts and title. The presenter is injected through Dagger and given this activity as its view.
 * notifyGuanzhuNum changes the follow count shown on the first tab.
 */
package com.fendavex.yabai.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.prinoza.baselibrary.ext.onTabSelectedListener
import com.fendavex.yabai.R
import com.fendavex.yabai.fragment.BlossomFanFragment
import com.fendavex.yabai.fragment.BlossomGuanzhuFragment
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BlossomShowPersonPresenter
import com.fendavex.yabai.presenter.view.BlossomShowPersonView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import java.util.Stack

import kotlin.text.isNullOrBlank
import kotlinx.android.synthetic.main.activity_blossom_fan.*

/**
 * 粉丝
 */
class BlossomFanActivity : BaseMvpActivity<BlossomShowPersonPresenter>(), BlossomShowPersonView {
    var uid = 0
    // Index of the starting tab and fragment, taken from the "type" extra. It is expected to be 0
    // for follows or 1 for fans, matching the push order into mStack.
    private var passType = 0
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule())
                .build().inject(this)
        // Wiring the view after injection lets presenter callbacks reach this activity.
        mPresenter.mView = this
    }
private var fanNum=0
    private var guanzhuNum=0
    private var userName:String?=null
    override fun initImmersionBar() {
      primaryStatusBar()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_fan)

        if(intent!=null){
            passType = intent.getIntExtra("type",0)
            uid = intent.getIntExtra("userid",0)
            fanNum=intent.getIntExtra("fanNum",0)
            guanzhuNum=intent.getIntExtra("guanzhuNum",0)
            userName=intent.getStringExtra("userName")
        }

        // The action bar title is replaced only for a non-blank name; otherwise the layout's
        // default remains.
        if(!userName.isNullOrBlank()){
            mActionBar.setTitleText(userName)
        }

        initView()
    }

    private fun initView() {
        supportFragmentManager.beginTransaction().apply {
            // Fragments restored into the container after recreation are replaced by the new instances.
            for (f in supportFragmentManager.fragments) {
                if (f.id == R.id.mContainer) remove(f)
            }
            add(R.id.mContainer,guanzhuFragment)
            add(R.id.mContainer,fanFragment)
        }.commit()
        // The push order fixes the mapping of index 0 to follows and 1 to fans, and it matches the
        // tab order below.
        mStack.add(guanzhuFragment)
        mStack.add(fanFragment)

        mTab.addTab(mTab.newTab().setText("关注 $guanzhuNum"))
        mTab.addTab(mTab.newTab().setText("粉丝 $fanNum"))

        changeFragment(passType)
        // Selection happens before the listener is attached, so it does not repeat the
        // changeFragment call above.
        mTab.getTabAt(passType)!!.select()
        mTab.onTabSelectedListener {
            changeFragment(it.position)
        }
    }
    // Lazy delegates return the same instance for both the transaction add and mStack, so hide and
    // show act on the added fragments.
    private val guanzhuFragment by lazy { BlossomGuanzhuFragment() }
    private val fanFragment by lazy { BlossomFanFragment() }
    private val mStack=Stack<Fragment>()
    private fun changeFragment(position: Int){
        supportFragmentManager.beginTransaction().apply {
            // Hiding every fragment before showing one leaves exactly one visible.
            mStack.forEach { hide(it) }
            show(mStack[position])
        }.commit()
    }

    /**
     *修改关注
     */
    fun notifyGuanzhuNum(fan:Boolean){
        // True increments and false decrements; for example, 5 with true relabels tab 0 as "关注 6".
        if(fan){
            guanzhuNum++
        }else{
            guanzhuNum--
        }
        mTab.getTabAt(0)!!.setText("关注 $guanzhuNum")
    }
}
