/*
 * Shows a horizontal strip of category titles above a pager with one CaseCategoryFragment per
 * category, and keeps the two in step. The Intent supplies the category list and an optional id to
 * open first. Three position-aligned sequences carry the state: typeList for the titles, mStack
 * for the fragments, and the pager's pages. Each Category's selected flag drives the title
 * styling. initView must run before the list is copied in, and initData must run after that,
 * because initData builds the fragments from typeList.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.Category
import com.fendavex.yabai.fragment.CaseCategoryFragment
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_good_category.*
import java.util.Stack

class
CaseCategoryActivity: BaseMvpActivity<DefaultPresenter>(), DefaultView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_category)
        // initView creates the lateinit typeList, so it has to run before addAll below, or the
        // access throws.
        initView()
        // An id of 0 is treated by initData as "no requested category", and the first title is
        // selected instead.
        categoryId = intent.getIntExtra("id",0)
        val list = intent.getSerializableExtra("category") as MutableList<Category>
        if (list.isNotEmpty()){
            typeList.addAll(list)
        }
        initData()
    }

    // Dagger fills mPresenter here, so the presenter's view can only be attached after inject
    // returns.
    override fun injectComponent() {
        DaggerShoppingComponent
                .builder()
                .activityComponent(mActivityComponent)
                .shoppingModule(ShoppingModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }
    private lateinit var caseCategoryFragment: CaseCategoryFragment
    // Holds the fragments in the same order as typeList, so a title position is also a pager
    // position.
    private val mStack = Stack<Fragment>()
    private lateinit var adapterFP: FragmentPagerAdapter
    private lateinit var typeAdapter: BaseQuickAdapter<Category, BaseViewHolder>
    private lateinit var typeList: MutableList<Category>
    private var categoryId = 0

    private fun initView() {
        typeList = mutableListOf()
        // Binds typeList directly, so changing selected flags followed by notifyDataSetChanged
        // restyles the titles.
        typeAdapter = object: BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_title_title, typeList) {
            override fun convert(helper: BaseViewHolder, item: Category?) {
                helper.setText(R.id.tvText,item!!.name)
                if (item.selected) {
                    helper.getView<TextView>(R.id.tvText).setTextAppearance(this@CaseCategoryActivity, R.style.text_category_s)
                } else {
                    helper.getView<TextView>(R.id.tvText).setTextAppearance(this@CaseCategoryActivity, R.style.text_category_n)
                }
            }
        }
        rvViewTitle.adapter = typeAdapter
        rvViewTitle.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)

        typeAdapter.
                setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // Tapping the title that is already selected does nothing.
                        if (typeList[position].selected) {
                            return
                        }
                        // This only runs for an unselected item, so the toggle always sets it to
                        // true. Entries whose id equals the tapped one keep their flag.
                        typeList[position].selected = !typeList[position].selected
                        typeList.forEach {
                            if (it.id != typeList[position].id) {
                                it.selected = false
                            }
                        }
                        typeAdapter.notifyDataSetChanged()
                        // Refreshes the fragment at the same position with its id before switching
                        // pages. The pager then jumps there without animation.
                        val typeFragment = mStack[position] as CaseCategoryFragment
                        typeFragment.setCategoryId(typeList[position].id)
                        mViewPager.setCurrentItem(position, false)
                    }
                })

        // Serves fragments from mStack, so its page count follows mStack's size. No page titles
        // are shown because the strip above replaces them.
        adapterFP = object: FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mStack[position]
            }

            override fun getCount(): Int {
                return  mStack.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return null
            }
        }
        mViewPager.adapter = adapterFP
        mViewPager.setNoFocus(false)
        mViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            // Swipes end here too, and so do programmatic page changes. This keeps exactly one
            // title selected and scrolls the strip so that title is visible.
            override fun onPageSelected(position: Int) {
                typeList.forEach { t -> t.selected = false}
                typeList[position].selected = true
                index = position
                typeAdapter.notifyDataSetChanged()
                rvViewTitle.scrollToPosition(position)
            }

        })
        ivBack.onClick {
            finish()
        }
    }

    // Position of the current page, written on page selection and during initial setup.
    private var index = 0

    // Rebuilds one fragment per category, in list order. An empty list leaves the pager with no
    // pages and nothing selected.
    private fun initData() {
        mStack.clear()
        typeList.forEach {
            caseCategoryFragment = CaseCategoryFragment()
            caseCategoryFragment.setCategoryId(it.id)
            mStack.add(caseCategoryFragment)
        }
        if (typeList.size > 0) {
            // Example: with ids [5, 8, 12] and categoryId 8, index 1 is selected and the pager
            // opens on page 1. If no id matches, no title is selected.
            if (categoryId != 0) {
                // Select the first category matching the requested id
                for (i in typeList.indices) {
                    if (typeList[i].id == categoryId) {
                        typeList[i].selected = true
                        (mStack[i] as CaseCategoryFragment).setCategoryId(categoryId)
                        rvViewTitle.scrollToPosition(i)
                        adapterFP.notifyDataSetChanged()
                        mViewPager.currentItem = i
                        index = i
                        break
                    }
                }
            } else {
                // Without a requested id, the first category is selected, and the pager stays on
                // page 0.
                typeList[0].selected = true
                adapterFP.notifyDataSetChanged()
            }
        }
        typeAdapter.notifyDataSetChanged()
        adapterFP.notifyDataSetChanged()
    }



}
