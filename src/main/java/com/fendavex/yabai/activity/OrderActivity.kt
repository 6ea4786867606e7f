/*
 * Hosts the order screen: a tab strip over a pager with four pages. Three pages are order lists
 * filtered by status, and the fourth holds orders to review. onCreate builds the fragments before
 * initView connects them to the pager and tabs. An optional "type" intent extra then chooses the
 * starting tab.
 */
package com.fendavex.yabai.activity

import android.content.res.ColorStateList
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BaseFragmentAdapter
import com.fendavex.yabai.fragment.OrderEvaluateFragment
import com.fendavex.yabai.fragment.OrderListFragment
import com.fendavex.yabai.im.model.Constants
import kotlinx.android.synthetic.main.activity_order.*

import java.util.ArrayList

class OrderActivity : AppCompatActivity() {
    private lateinit var mFragments: MutableList<Fragment>
    /**
     * Titles are matched to mFragments by index, so both must keep the same length and order.
     */
    var mTitles = arrayOf("全部", "待付款", "待使用", "待评价")
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        mFragments = ArrayList()
        mFragments.add(OrderListFragment(Constants.ORDER_STATUS_ALL))
        mFragments.add(OrderListFragment(Constants.ORDER_STATUS_TOPAY))
        mFragments.add(OrderListFragment(Constants.ORDER_STATUS_TOUSE))
        mFragments.add(OrderEvaluateFragment())
        initView()
        initImmersionBar()

        // Read after initView, because selecting a tab needs the tabs already bound to the pager.
        // A type of 0 keeps the first tab that initView selected. getTabAt returns null past the
        // fourth tab, and !! then throws.
        type = intent.getIntExtra("type", 0)
        if (type > 0) {
            val tab = tabs.getTabAt(type)!!
            tab.select()
        }
    }

    protected fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
        ImmersionBar.with(this)
            .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
            .statusBarColor(R.color.base_F7F7F7)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    private fun initView() {
        viewpager.adapter = BaseFragmentAdapter(
            supportFragmentManager,
            mFragments, mTitles
        )
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        viewpager.offscreenPageLimit = 4
        tabs.setupWithViewPager(viewpager)
        tabs.setTabRippleColor(ColorStateList.valueOf(resources.getColor(R.color.transparent)))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Passing false jumps straight to the page without the slide animation.
                viewpager.setCurrentItem(p0!!.position, false)
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {}
            override fun onTabReselected(p0: TabLayout.Tab?) {}
        })
        val tab = tabs.getTabAt(0)!!
        tab.select()
    }
}
