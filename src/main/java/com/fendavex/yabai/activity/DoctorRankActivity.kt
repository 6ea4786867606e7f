/*
 * Shows a paged doctor ranking from StoreRecommendPresenter.getRankDoctorList. Paging uses p:
 * refresh resets it to 1, load-more asks for the current p, and onGetDoctorResult clears or
 * appends rows in listSale before advancing p. Rows are bound as in the plain doctor list, and the
 * first three adapter positions also get rank badges. A tap opens DoctorDetailActivity with only
 * the doctor's id.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.StoreRecommendPresenter
import com.fendavex.yabai.presenter.view.StoreRecommendView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.activity_seller_recommend.*
import org.jetbrains.anko.startActivity

class DoctorRankActivity : BaseMvpActivity<StoreRecommendPresenter>(),StoreRecommendView {

    private lateinit var listSale:MutableList<DoctorInfo>
    private lateinit var adapterSale: BaseQuickAdapter<DoctorInfo,BaseViewHolder>
    /**
     * Next page to request. It goes up by one after each result, so it is 2 after the first reply.
     */
    var p = 1//页码


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seller_recommend)

        initView()
        mActionBar.setTitleText("洁牙师好评榜")
        // Unlike the plain doctor list, the request carries no type; only the page is sent.
        mPresenter.getRankDoctorList(p)

        mRefresh.setOnRefreshListener {
            p=1
            // Resetting p to 1 makes onGetDoctorResult clear the old rows before adding the fresh
            // first page.
            mPresenter.getRankDoctorList(p)
        }
        mRefresh.setOnLoadMoreListener {
            // The page is advanced in onGetDoctorResult, not here, so repeated load-more calls
            // before a reply ask for the same page.
            mPresenter.getRankDoctorList(p)
        }
    }

    private fun initView() {
        listSale = mutableListOf()
        // The adapter renders listSale itself, so onGetDoctorResult changes it and then calls
        // notifyDataSetChanged.
        adapterSale = object : BaseQuickAdapter<DoctorInfo, BaseViewHolder>(R.layout.item_doctor,listSale){
            override fun convert(helper: BaseViewHolder, item: DoctorInfo) {
                // The experience text multiplies since by 1000 before passing it to
                // TimeUtil.getYearTime.
                helper.setText(R.id.tvName,item.realname)
                    .setText(R.id.tvHos,item.seller.name)
                    .setText(R.id.tvPosition,item.title.toString())
                    .setText(R.id.tvTime,"从业${TimeUtil.getYearTime(item.since*1000)}年")

                val v = helper.getView<CircleImageView>(R.id.ivHead)
                loadImage(v,item.avatar)

                // Labels are hidden when skill is null or empty. Both branches set visibility so
                // recycled rows don't keep an earlier item's labels.
                if(item.skill != null && item.skill!!.isNotEmpty()){
                    (helper.getView<LabelsView>(R.id.labels)).setLabels(item.skill)
                    helper.getView<View>(R.id.labels).setVisible(true)
                }else{
                    helper.getView<View>(R.id.labels).setVisible(false)
                }

                // The auth mark shows only for type 1 and is hidden explicitly for every other
                // type, again because of row recycling.
                if(item.type == 1){
                    helper.getView<View>(R.id.ivAuth).setVisible(true)
                }else{
                    helper.getView<View>(R.id.ivAuth).setVisible(false)
                }

                // The badge follows the row's adapter position, not a value in DoctorInfo.
                // Example: the third row (position 2) gets icon_no3, and position 3 and beyond get
                // no badge.
                when(helper.adapterPosition){
                    0 -> {
                        helper.setVisible(R.id.ivRank,true)
                        helper.getView<ImageView>(R.id.ivRank).setImageResource(R.mipmap.icon_no1)
                    }
                    1 -> {
                        helper.setVisible(R.id.ivRank,true)
                        helper.getView<ImageView>(R.id.ivRank).setImageResource(R.mipmap.icon_no2)
                    }
                    2 -> {
                        helper.setVisible(R.id.ivRank,true)
                        helper.getView<ImageView>(R.id.ivRank).setImageResource(R.mipmap.icon_no3)
                    }
                    else -> {
                        // Rows past the top three hide the badge, so a recycled top-three row does
                        // not show a stale one.
                        helper.setVisible(R.id.ivRank,false)
                    }
                }
            }
        }

        // Only id is passed; type is not sent as it is from the doctor list.
        adapterSale.setOnItemClickListener { adapter, view, i ->
            startActivity<DoctorDetailActivity>("id" to listSale[i].id)
        }

        rvWish.adapter = adapterSale
        // The empty view is given a fixed 400dp height, converted to pixels by ScreenUtils.dip2px.
        val v = getEmptyView(this@DoctorRankActivity,R.mipmap.empty_comments,"暂无推荐，快去逛逛吧~")
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dip2px(this@DoctorRankActivity,400f))
        adapterSale.emptyView = v
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder().activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule()).build().inject(this)
        // mPresenter is set by inject(this), so the view link must be assigned after it.
        mPresenter.mView = this
    }

    override fun onGetRecommendResult(result: List<SellerInfo>) {
        // The call is passed to the StoreRecommendView default implementation, and SellerInfo
        // results are not shown on this screen.
        super<StoreRecommendView>.onGetRecommendResult(result)
    }

    override fun onGetDoctorResult(result: List<DoctorInfo>) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // On page 1 the list is cleared first, so a refresh replaces rows instead of duplicating
        // them.
        if(p == 1){
            listSale.clear()
        }
        p++
        listSale.addAll(result)
        adapterSale.notifyDataSetChanged()
    }

}
