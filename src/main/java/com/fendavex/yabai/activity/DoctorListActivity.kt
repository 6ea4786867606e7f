/*
 * Shows a paged list of doctors whose title and presenter query both depend on the "type" intent
 * extra. onCreate asks DoctorListPresenter for page p. Pull-to-refresh resets p to 1, and
 * load-more asks for the current p. The presenter answers through onGetDoctorResult, which
 * replaces or appends rows in listSale and advances p. An inline BaseQuickAdapter draws listSale,
 * and tapping a row opens DoctorDetailActivity with that doctor's id and type.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.DoctorListPresenter
import com.fendavex.yabai.presenter.view.DoctorListView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_doctor_list.*
import org.jetbrains.anko.startActivity

class DoctorListActivity : BaseMvpActivity<DoctorListPresenter>(),DoctorListView {

    private lateinit var listSale:MutableList<DoctorInfo>
    private lateinit var adapterSale: BaseQuickAdapter<DoctorInfo,BaseViewHolder>
    /**
     * Next page to request. Only onGetDoctorResult increments it, so after each reply it names the
     * page after the last one received.
     */
    var p = 1//页码

    private var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_list)

        // If the extra is missing, type falls back to 1, which picks the first title and the
        // type-1 query.
        type = intent.getIntExtra("type",1)

        if(type == 1){
            mActionBar.setTitleText("找专家")
        }else{
            mActionBar.setTitleText("洁牙师好评榜")
        }

        initView()
        mPresenter.getDoctorList(type,p)

        mRefresh.setOnRefreshListener {
            // p is set back to 1 so that the reply clears the list instead of appending to it.
            p=1
            mPresenter.getDoctorList(type,p)
        }
        mRefresh.setOnLoadMoreListener {
            // p is not changed here, because it already points past the last page loaded.
            mPresenter.getDoctorList(type,p)
        }
    }

    private fun initView() {
        listSale = mutableListOf()
        // listSale is the list given to the adapter, so changing it and then calling
        // notifyDataSetChanged updates the rows.
        adapterSale = object : BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_doctor,listSale){
            override fun convert(helper: BaseViewHolder, item: DoctorInfo) {
                // since is multiplied by 1000 before TimeUtil.getYearTime turns it into the
                // years-in-practice count.
                helper.setText(R.id.tvName,item.realname)
                    .setText(R.id.tvHos,item.seller.name)
                    .setText(R.id.tvPosition,item.title.toString())
                    .setText(R.id.tvTime,"从业${TimeUtil.getYearTime(item.since*1000)}年")

                val v = helper.getView<CircleImageView>(R.id.ivHead)
                loadImage(v,item.avatar)

                // Both branches set visibility because a recycled row keeps the label state of the
                // item it showed before.
                if(item.skill != null && item.skill!!.isNotEmpty()){
                    (helper.getView<LabelsView>(R.id.labels)).setLabels(item.skill)
                    helper.getView<View>(R.id.labels).setVisible(true)
                }else{
                    helper.getView<View>(R.id.labels).setVisible(false)
                }

                if(item.type == 1){
                    helper.getView<View>(R.id.ivAuth).setVisible(true)
                }else{
                    helper.getView<View>(R.id.ivAuth).setVisible(false)
                }

                // This list never shows rank badges, so the view is hidden on every bind.
                helper.setVisible(R.id.ivRank,false)
            }
        }

        // i is a position in listSale, which the adapter also renders, so it selects the tapped
        // doctor.
        adapterSale.setOnItemClickListener { adapter, view, i ->
            startActivity<DoctorDetailActivity>("id" to listSale[i].id,"type" to listSale[i].type)
        }

        rvWish.adapter = adapterSale
        // Shown when listSale is empty; its height is fixed at 400dp, converted to pixels.
        val v = getEmptyView(this@DoctorListActivity,R.mipmap.empty_comments,"暂无推荐，快去逛逛吧~")
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dip2px(this@DoctorListActivity,400f))
        adapterSale.emptyView = v
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule()).build().inject(this)
        // mPresenter exists only after inject(this), so this assignment must come after it.
        mPresenter.mView = this
    }

    override fun onGetDoctorResult(result: List<DoctorInfo>) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // Example: on first load p=1, so the list is cleared, the reply is added and p becomes 2.
        // Load-more then asks for page 2, appends it and sets p to 3.
        if(p == 1){
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()
    }

}
