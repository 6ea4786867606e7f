/*
 * Shows a horizontal strip of category titles above a ViewPager holding one GoodCategoryFragment
 * per category, and keeps the highlighted title and the visible page in step. The categories
 * arrive in the "category" intent extra, and the "id" extra picks the starting category. initView
 * must run before the list is filled, because it creates typeList, which the title adapter holds,
 * and both adapters. initData then builds mStack in the same order as typeList, so a position
 * means the same category in the strip, the stack and the pager. Title clicks move the pager, and
 * page swipes move the highlight.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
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
import com.fendavex.yabai.fragment.GoodCategoryFragment
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_good_category.*
import java.util.Stack

class GoodCategoryActivity : BaseMvpActivity<DefaultPresenter>(), DefaultView {

    /**
     * Category id taken from the "id" extra; 0 means no preselection, so the first category is
     * highlighted.
     */
    private var selectedId: Int = 0
    private lateinit var typeList: MutableList<Category>
    private lateinit var typeAdapter: BaseQuickAdapter<Category, BaseViewHolder>

    /**
     * One fragment per category, at the same index as its entry in typeList; both the pager
     * adapter and the title click handler look fragments up here by position.
     */
    private var mStack: Stack<Fragment> = Stack()
    /**
     * Position of the currently selected page, updated on swipes and on the initial preselection.
     */
    private var index: Int = 0
    private lateinit var adapterFP: FragmentPagerAdapter
    private lateinit var goodCategoryFragment: GoodCategoryFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_category)
        // Must come first: it creates typeList and the adapters that the next lines fill and that
        // initData notifies.
        initView()
        selectedId=intent.getIntExtra("id",0)
        // Entries are copied into typeList, the same list instance the title adapter displays.
        val list = intent.getSerializableExtra("category") as MutableList<Category>
        if(list.isNotEmpty()){
            typeList.addAll(list)
        }
        initData()
    }
    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent).shoppingModule(ShoppingModule()).build().inject(this)
        mPresenter.mView = this
    }
    private fun initView(){
        typeList= mutableListOf()
        // Each title shows the category name, styled with text_category_s when selected and
        // text_category_n otherwise.
        typeAdapter=object: BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_title_title,typeList){
            override fun convert(helper: BaseViewHolder, item: Category?) {
                helper.setText(R.id.tvText,item!!.name)
                if(item.selected){
                    helper.getView<TextView>(R.id.tvText).setTextAppearance(this@GoodCategoryActivity,R.style.text_category_s)
                }else{
                    helper.getView<TextView>(R.id.tvText).setTextAppearance(this@GoodCategoryActivity,R.style.text_category_n)
                }
            }
        }
        rvViewTitle.adapter=typeAdapter
        // A one-row horizontal staggered grid makes the titles a single scrolling strip.
        rvViewTitle.layoutManager= StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.HORIZONTAL)
        // Tapping the title that is already selected returns early; otherwise the tapped title is
        // selected and every item with a different id is cleared.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            if (typeList[position].selected){
                return@setOnItemClickListener
            }
            typeList[position].selected = !typeList[position].selected
            for (item in typeList) {
                if (item.id != typeList[position].id)
                    item.selected = false
            }
            typeAdapter.notifyDataSetChanged()
            // The fragment at the same position is given its category id again, then the pager
            // jumps there without animation.
            val fragment = mStack[position] as GoodCategoryFragment
            fragment.setCategoryId(typeList[position].id.toString())
            mViewPager.setCurrentItem(position,false)
        }
        // Pages come straight from mStack, and the count follows the stack size, so
        // notifyDataSetChanged is needed after the stack is filled.
        adapterFP=object:FragmentPagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment {
                return mStack[position]
            }

            override fun getCount(): Int {
                return mStack.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return null
            }

        }
        mViewPager.adapter=adapterFP
        mViewPager.setNoFocus(false)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // A swipe clears every flag, selects the title at the new page and scrolls the strip
            // to it; for example, swiping to page 2 marks typeList[2] and sets index to 2.
            override fun onPageSelected(position: Int) {
                for (i in typeList){
                    i.selected=false
                }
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
    private fun initData(){
        // Clearing first prevents fragments from a previous run being added twice.
        mStack.clear()
        for (i in 0 until typeList.size) {
            goodCategoryFragment= GoodCategoryFragment()
            goodCategoryFragment.setCategoryId(typeList[i].id.toString())
            mStack.add(goodCategoryFragment)
        }
        if (typeList.size>0){//默认选中
            // With no requested id the first category is chosen; otherwise typeList is searched by
            // id, and if nothing matches, no title is highlighted and the pager stays on page 0.
            if (selectedId==0){
                typeList[0].selected=true
                adapterFP.notifyDataSetChanged()
            }else{
                for (i in 0 until typeList.size) {
                    if (typeList[i].id==selectedId){
                        typeList[i].selected=true
                        val fragment = mStack[i] as GoodCategoryFragment
                        fragment.setCategoryId(selectedId.toString())
                        rvViewTitle.scrollToPosition(i)
                        // The pager is notified before setCurrentItem so it knows the page count
                        // when it moves.
                        adapterFP.notifyDataSetChanged()
                        mViewPager.setCurrentItem(i)
                        index = i
                        break
                    }
                }
            }

        }
        // Redraws the titles so the preselected one shows its selected style.
        typeAdapter.notifyDataSetChanged()
        adapterFP.notifyDataSetChanged()
    }

}
