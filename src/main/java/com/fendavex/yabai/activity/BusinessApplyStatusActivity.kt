/*
 * Shows a business application's status. Each resume asks the presenter for it, and the result
 * callback fills in the store logo, name, description, type radio button, a three-column grid of
 * qualification images and a status label. Tapping an image opens a viewer with the whole list and
 * the tapped index. The re-apply button shows only when the status is 2.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.divider.ChoseImageDivider
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.BusinessStatus
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.BusinessApplyStatusPresenter
import com.fendavex.yabai.presenter.view.BusinessApplyStatusView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.ui.activity.ImageShowActivity

import kotlinx.android.synthetic.main.activity_business_apply_status.*
import org.jetbrains.anko.startActivity

class BusinessApplyStatusActivity : BaseMvpActivity<BusinessApplyStatusPresenter>(),BusinessApplyStatusView{

    /**
     * The adapter and the click handler share this list. It is created in initView, so onResume
     * depends on onCreate having run first.
     */
    private lateinit var list: MutableList<String>
    private lateinit var adapter:BaseQuickAdapter<String, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_apply_status)
        initView()
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // The list is cleared before each request, so images from an earlier resume are not added
        // again when onDataResult appends.
        list.clear()
        mPresenter.applyForBusinessStatus()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        // The presenter needs its view set here before applyForBusinessStatus can call back
        // onDataResult.
        mPresenter.mView = this
    }

    private fun initView(){
        list = mutableListOf()
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_show_image, list) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val view = helper.getView<SimpleDraweeView>(R.id.mIv)
                view.loadImage(item)
            }
        }
        mRecycler.layoutManager = GridLayoutManager(this,3)
        mRecycler.adapter = adapter
        mRecycler.addItemDecoration(ChoseImageDivider(this))
        adapter.setOnItemClickListener { adapter, view, i ->
            startActivity<ImageShowActivity>("urls" to list,"count" to i)
        }
    }

    override fun onDataResult(result: BusinessStatus) {
        mIvStore.loadImage(result.logo)
        mTvName.text = result.name
        // The images come as one comma-separated string: "a.jpg,b.jpg" gives two grid cells, and
        // an empty string still gives one empty entry.
        val images = result.zizhi_image.split(",")
        mEtDesc.text = result.desc
        list.addAll(images)
        adapter.notifyDataSetChanged()
        if (result.type ==Constants.SELLER_TYPE_GOOD){
            mRbGood.isChecked = true
        }else{
            mRbService.isChecked = true
        }
        // Status 0 and 1 have their own labels; every other value, including 2, shows the rejected
        // label.
        when(result.is_on){
            0-> mActionBar.setMoreTextContext("未审核")
            1-> mActionBar.setMoreTextContext("通过")
            else->{
               mActionBar.setMoreTextContext("拒绝")
            }
        }
        if (result.is_on==2){
            mTvCommit.visibility = View.VISIBLE
            mTvCommit.onClick {
                startActivity<BusinessSettleActivity>()
            }
        }else{
            mTvCommit.visibility = View.GONE
        }
    }
}
