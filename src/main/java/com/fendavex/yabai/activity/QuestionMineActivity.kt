/*
 * Shows two tabs over a pager, the user's questions and the user's answers, each backed by its own
 * fragment. Dagger injection runs first so the presenter exists before it gets this activity as
 * its view. The layout is then inflated and initView links the pager to the tabs, swaps in custom
 * tab views and styles them from a tab listener.
 */
package com.fendavex.yabai.activity

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.BaseFragmentAdapter
import com.fendavex.yabai.fragment.AnswerFragment
import com.fendavex.yabai.fragment.QuestionFragment
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_question_mine_list.*

class QuestionMineActivity : BaseMvpActivity<DefaultPresenter>(), DefaultView {

    private lateinit var mFragments: MutableList<Fragment>
    var mTitles= arrayOf("我的提问", "我的回答")

    private lateinit var firstTabItem: TextView
    private lateinit var secTabItem: TextView

    override fun injectComponent() {
        // Injection fills mPresenter, so setMView can only run after this line.
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic viewpager and tabs references read from this layout, so initView must come
        // after it.
        setContentView(R.layout.activity_question_mine_list)
        initView()
    }

    private fun initView() {
        // The fragment order must match mTitles, since the adapter pairs pages and titles by
        // position.
        mFragments = ArrayList<Fragment>()
        mFragments.add(QuestionFragment())
        mFragments.add(AnswerFragment())
        viewpager.adapter = BaseFragmentAdapter(supportFragmentManager, mFragments, mTitles)
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after it or they would be lost.
        tabs.setupWithViewPager(viewpager)
        tabs.getTabAt(0)!!.setCustomView(R.layout.item_question_mine_tab)
        firstTabItem = tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tvTopItem)
        // The label is set here because the custom view replaces the title the adapter supplied.
        firstTabItem.text = "我的提问"
        tabs.getTabAt(1)!!.setCustomView(R.layout.item_question_mine_tab)
        secTabItem = tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tvTopItem)
        secTabItem.text = "我的回答"
        // A transparent ripple color leaves the text styling as the only feedback when a tab is
        // touched.
        tabs.tabRippleColor = ColorStateList.valueOf(resources.getColor(R.color.transparent))
        // Selected tab is bold and larger, unselected tabs are normal
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Reselecting applies the same bold 17sp style as selecting, so a tab that is already
            // current still gets its styling.
            override fun onTabReselected(p0: TabLayout.Tab?) {
                p0!!.customView!!.findViewById<TextView>(R.id.tvTopItem).isSelected = true
                val item = p0!!.customView!!.findViewById<TextView>(R.id.tvTopItem)
                item.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                item.invalidate()
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0!!.customView!!.findViewById<TextView>(R.id.tvTopItem).isSelected = false
                val item = p0!!.customView!!.findViewById<TextView>(R.id.tvTopItem)
                item.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                item.invalidate()
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0!!.customView!!.findViewById<TextView>(R.id.tvTopItem).isSelected = true
                val item = p0!!.customView!!.findViewById<TextView>(R.id.tvTopItem)
                item.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                item.invalidate()
                // Passing false switches pages without the scroll animation.
                viewpager.setCurrentItem(p0.position, false)
            }
        })
        // After setup, tab 0 is already current, so select() reaches onTabReselected and gives the
        // first tab its bold style. The listener was added after that first selection, so without
        // this call the tab would stay plain.
        tabs.getTabAt(0)!!.select()
    }

}
