/*
 * Shows the mall home screen: a banner, a grid of categories, horizontal rows of flash-sale items,
 * experts, doctors and sellers, and a vertical list of stores under selectable "well choice" tabs.
 * onViewCreated builds every adapter over its own backing list and then asks MallPresenter for the
 * mall data. onMallResult refills those lists in place, resets the banner, marks the selected tab
 * and requests that tab's store list. onChoiceResult replaces or appends store pages. The fields
 * page and index are shared by the refresh, load-more and tab-click paths, and initView must run
 * before either callback because the lists are lateinit.
 */
package com.fendavex.yabai.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.CitySelectActivity
import com.fendavex.yabai.activity.DoctorDetailActivity
import com.fendavex.yabai.activity.DoctorListActivity
import com.fendavex.yabai.activity.DoctorRankActivity
import com.fendavex.yabai.activity.GoodCategoryActivity
import com.fendavex.yabai.activity.GoodSkillListActivity
import com.fendavex.yabai.activity.MessageActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.activity.SearchActivity
import com.fendavex.yabai.activity.StoreHomeActivity
import com.fendavex.yabai.activity.StoreRankActivity
import com.fendavex.yabai.adapter.BannerDefaultAdapter
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.common.setOnBannerClickListener
import com.fendavex.yabai.common.loadImage as appLoadImage
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.Category
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.MallData
import com.fendavex.yabai.data.entity.MallSellerCategory
import com.fendavex.yabai.data.entity.SecKillItem
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerShoppingComponent
import com.fendavex.yabai.injection.module.ShoppingModule
import com.fendavex.yabai.presenter.MallPresenter
import com.fendavex.yabai.presenter.view.MallView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.fragment_yabai_mall.*
import org.jetbrains.anko.support.v4.startActivity

class MallFragment : BaseMvpFragment<MallPresenter>(), View.OnClickListener, MallView {

    /**
     * Each adapter is built over the list field of the same element type, so it and the list share
     * one instance; results update the list with clear and addAll followed by notifyDataSetChanged
     * rather than assigning a new list, which would detach the adapter.
     */
    private lateinit var adapterCategory: BaseQuickAdapter<Category, BaseViewHolder>
    private lateinit var adapterSecKill: BaseQuickAdapter<SecKillItem, BaseViewHolder>
    private lateinit var adapterExert: BaseQuickAdapter<DoctorInfo, BaseViewHolder>
    private lateinit var adapterDoctor: BaseQuickAdapter<DoctorInfo, BaseViewHolder>
    private lateinit var adapterSeller: BaseQuickAdapter<SellerInfo, BaseViewHolder>
    private lateinit var adapterMallSellerCategory: BaseQuickAdapter<MallSellerCategory, BaseViewHolder>
    private lateinit var adapterChoice: BaseQuickAdapter<StoreResult, BaseViewHolder>
    /**
     * Page number sent with the next store-list request: it starts at 1, goes back to 1 on
     * pull-to-refresh or on a tab change, and goes up by one after each onChoiceResult.
     */
    private var page = 1
    /**
     * Position of the selected tab in listMallSellerCategory; load-more reads it, a tab click sets
     * it, and onMallResult resets it to 0 when the new tab list is too short for it.
     */
    private var index = 0
    private lateinit var listCategory: MutableList<Category>
    /**
     * Holds every category from the result, while listCategory may be cut to nine entries plus a
     * "more" tile; the full list is what GoodCategoryActivity receives.
     */
    private lateinit var listAllCategory: MutableList<Category>
    private lateinit var listSecKill: MutableList<SecKillItem>
    private lateinit var listExert: MutableList<DoctorInfo>
    private lateinit var listDoctor: MutableList<DoctorInfo>
    private lateinit var listSeller: MutableList<SellerInfo>
    private lateinit var listMallSellerCategory: MutableList<MallSellerCategory>
    private lateinit var listChoice: MutableList<StoreResult>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_yabai_mall, container, false)
    }

    /**
     * Runs each time the fragment becomes visible, so the location label, search hint and unread
     * badge reflect changes made on other screens. The region is shown when set, and the city when
     * the region is null or blank.
     */
    override fun onVisible() {
        super.onVisible()
        if (LoginUtils.getRegion().isNullOrBlank()) {
            mTvLocation.text = LoginUtils.getCity()
        } else {
            mTvLocation.text = LoginUtils.getRegion()
        }
        // Only the first entry of the activity's search data becomes the hint; when the list is
        // null or empty the previous hint text stays.
        val t = activity as MainActivity
        t.let {
            if (!it.searchData.isNullOrEmpty()) {
                tvSearch.text = t.searchData[0].content
            }
        }
        showUnread()
    }

    override fun injectComponent() {
        DaggerShoppingComponent.builder()
            .activityComponent(mActivityComponent)
            .shoppingModule(ShoppingModule())
            .build().inject(this)
        // The presenter reports onMallResult and onChoiceResult through mView, so it must be set
        // as soon as injection finishes.
        mPresenter.mView = this
    }

    /**
     * initView creates the lists and adapters before getMallData is called, so a result can never
     * reach an uninitialised lateinit list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        mPresenter.getMallData(LoginUtils.getCity())
        initListener()
    }

    private fun initListener() {
        mSearch.onClick(this)
        mIvMsg.onClick(this)
        mIvQrcode.onClick(this)
        mTvLocation.onClick(this)
        tvBuyMore.onClick(this)
        tvExpertMore.onClick(this)
        tvDoctorMore.onClick(this)
        tvSellerMore.onClick(this)
        // The first lambda handles pull-down: it resets page and reloads everything, and
        // onMallResult then requests store page 1. The second handles load-more: it requests the
        // current page for the selected tab, or ends the load-more indicator at once when there
        // are no tabs.
        mRefresh.refresh({
            page = 1
            mPresenter.getMallData(LoginUtils.getCity())
        }, {
            if (listMallSellerCategory.isEmpty()) mRefresh.finishLoadMore()
            else mPresenter.getWellChoiceList(
                listMallSellerCategory[index].id,
                page
            )
        })
    }

    private fun initView() {
        if (LoginUtils.getRegion().isNullOrBlank()) {
            mTvLocation.text = LoginUtils.getCity()
        } else {
            mTvLocation.text = LoginUtils.getRegion()
        }
        listCategory = ArrayList()
        listAllCategory = ArrayList()
        adapterCategory = object :
            BaseQuickAdapter<Category, BaseViewHolder>(
                R.layout.layout_mall_category_item,
                listCategory
            ) {
            override fun convert(helper: BaseViewHolder, item: Category) {
                helper.setText(R.id.mTvTitle, item.name)
                val view = helper.getView<SimpleDraweeView>(R.id.mIvMenu)
                // The id -1 marks the "more" tile that onMallResult appends; it gets a local icon
                // because it has no image URL to load.
                if (item.id == -1) {
                    view.setActualImageResource(R.mipmap.icon_category_more)
                } else {
                    view.loadImage(item.src)
                }
            }
        }
        mRecyclerCategory.adapter = adapterCategory
        mRecyclerCategory.layoutManager = GridLayoutManager(activity as Activity, 5)
        // The "more" tile has no real category, so it opens the category screen on the first
        // category instead. For example, tapping the tenth tile sends listCategory[0].id, and the
        // full category list is sent with it either way.
        adapterCategory.setOnItemClickListener { _, _, position ->
            var id: Int = listCategory[position].id
            if (listCategory[position].id == -1) {
                id = listCategory[0].id
            }
            startActivity<GoodCategoryActivity>(
                "id" to id, "category" to listAllCategory
            )
        }

        listSecKill = ArrayList()
        adapterSecKill = object :
            BaseQuickAdapter<SecKillItem, BaseViewHolder>(
                R.layout.item_mall_seckill,
                listSecKill
            ) {
            override fun convert(helper: BaseViewHolder, item: SecKillItem) {
                helper.setText(R.id.tvGoodsName, item.goods.name)
                    .setText(R.id.mTvPrice, item.price.convertMoney())
                    .setText(R.id.tvSoldCount, "已售${item.sold}")
                    .getView<SimpleDraweeView>(R.id.goodView)
                    .loadImage(item.goods.cover)
            }
        }
        rvSecKill.adapter = adapterSecKill
        rvSecKill.layoutManager = LinearLayoutManager(
            activity as Activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The item opens the product page by goods_id, the id of the product behind the flash-sale
        // entry.
        adapterSecKill.setOnItemClickListener { _, _, position ->
            startActivity<ProductDetailActivity>("id" to listSecKill[position].goods_id)
        }

        listExert = ArrayList()
        adapterExert = object :
            BaseQuickAdapter<DoctorInfo, BaseViewHolder>(
                R.layout.item_store_expert,
                listExert
            ) {
            override fun convert(helper: BaseViewHolder, item: DoctorInfo) {
                helper.setText(R.id.tvNameExpert, item.realname)
                    .setText(R.id.tvGrade, item.title)
                    .setText(R.id.tvExpertWork, "从业${TimeUtil.getYearTime(item.since * 1000)}年")
                    .setText(R.id.tvZhuan, item.seller.name)
                    .getView<CircleImageView>(R.id.mIvHeadExpert)
                    .appLoadImage(item.avatar)
            }
        }
        rvExpert.adapter = adapterExert
        rvExpert.layoutManager = LinearLayoutManager(
            activity as Activity,
            RecyclerView.HORIZONTAL,
            false
        )
        adapterExert.setOnItemClickListener { _, _, position ->
            startActivity<DoctorDetailActivity>(
                "id" to listExert[position].id,
                "type" to listExert[position].type
            )
        }

        listDoctor = ArrayList()
        adapterDoctor = object :
            BaseQuickAdapter<DoctorInfo, BaseViewHolder>(
                R.layout.item_store_doctor,
                listDoctor
            ) {
            override fun convert(helper: BaseViewHolder, item: DoctorInfo) {
                helper.setText(R.id.tvNameDoctor, item.realname)
                    .setText(R.id.tvNameStore, item.seller.name)
                    .setText(R.id.tvNameSold, item.sold.toString() + "单")
                    .getView<CircleImageView>(R.id.mIvHeadDoctor)
                    .appLoadImage(item.avatar)
                // The rating is set in a separate statement because the chain above ends in the
                // avatar load.
                helper.getView<ScaleRatingBar>(R.id.mRbDoctor).rating = item.rank
            }
        }
        rvDoctor.adapter = adapterDoctor
        rvDoctor.layoutManager = LinearLayoutManager(
            activity as Activity,
            RecyclerView.HORIZONTAL,
            false
        )
        adapterDoctor.setOnItemClickListener { _, _, position ->
            startActivity<DoctorDetailActivity>(
                "id" to listDoctor[position].id,
                "type" to listDoctor[position].type
            )
        }

        listSeller = ArrayList()
        adapterSeller = object :
            BaseQuickAdapter<SellerInfo, BaseViewHolder>(
                R.layout.item_mall_seller,
                listSeller
            ) {
            override fun convert(helper: BaseViewHolder, item: SellerInfo) {
                // In this BaseViewHolder, setGone(id, false) hides the view, so seller cards never
                // show a distance.
                helper.setText(R.id.tvGoodsName, item.name)
                    .setGone(R.id.tvDistance, false)
                    .getView<SimpleDraweeView>(R.id.goodView)
                    .loadImage(item.cover)
                helper.getView<ScaleRatingBar>(R.id.mRbEvaluate)
                    .rating = item.rank
            }
        }
        rvSeller.adapter = adapterSeller
        rvSeller.layoutManager = LinearLayoutManager(
            activity as Activity,
            RecyclerView.HORIZONTAL,
            false
        )
        adapterSeller.setOnItemClickListener { _, _, position ->
            startActivity<StoreHomeActivity>("id" to listSeller[position].id)
        }


        listMallSellerCategory = ArrayList()
        adapterMallSellerCategory = object :
            BaseQuickAdapter<MallSellerCategory, BaseViewHolder>(
                R.layout.item_mall_choice_type_title,
                listMallSellerCategory
            ) {
            override fun convert(helper: BaseViewHolder, item: MallSellerCategory) {
                helper.setText(R.id.tvText, item.name)
                helper.getView<ImageView>(R.id.ivSelect).setInVisible(item.sel)
            }
        }
        rvViewTitle.adapter = adapterMallSellerCategory
        rvViewTitle.layoutManager = LinearLayoutManager(
            activity as Activity,
            RecyclerView.HORIZONTAL,
            false
        )
        // Only one tab stays marked: every sel flag is cleared before the tapped one is set. The
        // position is saved for load-more, page goes back to 1, and page 1 of that tab's stores is
        // requested, which onChoiceResult then uses to replace the list.
        adapterMallSellerCategory.setOnItemClickListener { _, _, position ->
            for (item in listMallSellerCategory) {
                item.sel = false
            }
            listMallSellerCategory[position].sel = true
            index = position
            adapterMallSellerCategory.notifyDataSetChanged()
            page = 1
            mPresenter.getWellChoiceList(listMallSellerCategory[position].id, page)
        }

        listChoice = ArrayList()
        adapterChoice = object :
            BaseQuickAdapter<StoreResult, BaseViewHolder>(R.layout.layout_store_good, listChoice) {
            override fun convert(helper: BaseViewHolder, item: StoreResult) {
                helper.setText(R.id.mTvTitle, item.name)
                    .setText(R.id.tvEvaluate, item.rank.toString() + "分")
                    .setText(R.id.tvAnliCount, "诊疗案例" + item.cases_count)
                    .setText(R.id.tvDistance, item.distance.convertDistance())
                    .getView<SimpleDraweeView>(R.id.mIvStore)
                    .loadImage(item.cover)
                helper.getView<LabelsView>(R.id.mLabel).labels = item.tags
                helper.getView<ScaleRatingBar>(R.id.mRbStore).rating = item.rank
                // A fresh list is built on each bind that holds at most the first two goods, and
                // tvMore is shown only when there are more. For example, five goods show items 0
                // and 1 with "more" visible, while two goods show both items with "more" hidden.
                val list: MutableList<GoodInfo> = java.util.ArrayList()
                if (item.goods.size > 2) {
                    list.addAll(item.goods.subList(0, 2))
                    helper.setGone(R.id.tvMore, true)
                } else {
                    list.addAll(item.goods)
                    helper.setGone(R.id.tvMore, false)
                }
                // A new nested adapter is created and attached to the row's inner RecyclerView
                // each time a store row is bound, so a recycled row never keeps the goods of the
                // store it showed before.
                val adapter: BaseQuickAdapter<GoodInfo, BaseViewHolder> =
                    object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(
                        R.layout.layout_store_item_good,
                        list
                    ) {
                        override fun convert(helper: BaseViewHolder, good: GoodInfo) {
                            // The shown price already has both maximum cuts taken off. For
                            // example, price 100 with platform cut 10 and seller cut 5 gives
                            // reduceMoney 15, so the price shows 85 and the coupon label shows 15.
                            val reduceMoney = good.pt_cuts_max_value + good.seller_cuts_max_value
                            helper.setText(R.id.tvGoodName, good.name)
                                .setText(R.id.mTvPrice, (good.price - reduceMoney).convertMoney())
                                .setText(R.id.tvReducePrice, "领券减" + reduceMoney.convertMoney())
                                .setText(R.id.tvBuyCount, "消费 ${good.sold}")
                            // The tag depends on the parent store's type, not on the good: the
                            // SELLER_TYPE_GOOD constant gets the "商品" label with orange styling,
                            // and any other type gets "服务" with green styling.
                            val model = item.type == Constants.SELLER_TYPE_GOOD
                            if (model) {
                                helper.setText(R.id.mTvTag, "商品")
                                helper.getView<TextView>(R.id.mTvTag).setTextColor(
                                    ContextCompat.getColor(
                                        activity as Activity,
                                        R.color.base_FF6000
                                    )
                                )
                                helper.getView<TextView>(R.id.mTvTag).background =
                                    (activity as Activity).getDrawable(R.drawable.sp_fff3e3_4)
                            } else {
                                helper.setText(R.id.mTvTag, "服务")
                                helper.getView<TextView>(R.id.mTvTag).setTextColor(
                                    ContextCompat.getColor(
                                        activity as Activity,
                                        R.color.base_02CB8E
                                    )
                                )
                                helper.getView<TextView>(R.id.mTvTag).background =
                                    (activity as Activity).getDrawable(R.drawable.sp_edfff9_4)
                            }
                            // The coupon label is shown only when at least one cut exists, that is
                            // when reduceMoney is non-zero.
                            helper.setGone(R.id.tvReducePrice, reduceMoney != 0)

                            // The divider is hidden under the last good of the nested list only.
                            // With two goods, position 0 keeps its divider and position 1 has
                            // none.
                            if (helper.adapterPosition == list.size - 1) {
                                helper.setGone(R.id.divider, false)
                            } else helper.setGone(R.id.divider, true)
                        }
                    }
                val recyclerView: RecyclerView =
                    helper.getView<RecyclerView>(R.id.mRecyclerView)
                recyclerView.adapter = adapter
                // The position maps straight into item.goods because the nested list holds that
                // list's first goods in the same order.
                adapter.setOnItemClickListener { _, _, position ->
                    startActivity<ProductDetailActivity>("id" to item.goods[position].id)
                }
            }
        }
        rvInfo.adapter = adapterChoice
        rvInfo.layoutManager = LinearLayoutManager(
            activity as Activity,
            RecyclerView.VERTICAL,
            false
        )
        adapterChoice.setOnItemClickListener { _, _, position ->
            startActivity<StoreHomeActivity>("id" to listChoice[position].id)
        }
    }

    /**
     * All header and "more" views share this one handler and are told apart by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mIvMsg -> {
                //消息
                startActivity<MessageActivity>()
            }
            R.id.mIvQrcode -> {
                //扫一扫
                (activity as MainActivity).showQrCodeView()
            }
            R.id.tvBuyMore -> {
                //全部技能
                startActivity<GoodSkillListActivity>()
            }
            R.id.mTvLocation -> {
                //选择城市
                startActivity<CitySelectActivity>()
            }
            R.id.mSearch -> {
                startActivity<SearchActivity>(
                    "data" to (activity as MainActivity).searchData
                )
            }
            R.id.tvDoctorMore -> {
                //查看医生排名
                startActivity<DoctorRankActivity>()
            }
            R.id.tvSellerMore -> {
                //查看诊所排名
                startActivity<StoreRankActivity>()
            }
            R.id.tvExpertMore -> {
                //查看更多医生
                startActivity<DoctorListActivity>("type" to 1)
            }
        }
    }

    /**
     * Handles both the first load and each pull-to-refresh, so it ends both refresh indicators
     * before it rebuilds every section from the new data.
     */
    override fun onMallResult(result: MallData) {
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        //---banner
        mBanner.addBannerLifecycleObserver(this)
        mBanner.setIndicator(CircleIndicator(activity as Activity))
        mBanner.setAdapter(BannerDefaultAdapter(result.banners))
        // Each banner item is cast to BannerBean, and its click action is left to the shared
        // activity extension.
        mBanner.setOnBannerListener { data, position ->
            (activity as Activity).setOnBannerClickListener(data as BannerBean)
        }
        listAllCategory.clear()
        listAllCategory.addAll(result.apps)
        //---类目
        listCategory.clear()
        // With more than ten categories, only the first nine are kept and a "more" tile with id -1
        // is added, giving ten cells, or two rows in the five-column grid. For example, 12
        // categories show nine plus "more", while exactly 10 show all ten.
        if (result.apps.size > 10) {
            listCategory.addAll(result.apps.subList(0, 9))
            listCategory.add(Category(-1, "更多", false, ""))
        } else listCategory.addAll(result.apps)
        adapterCategory.notifyDataSetChanged()
        listSecKill.clear()
        listSecKill.addAll(result.seckill.items)
        adapterSecKill.notifyDataSetChanged()
        listSeller.clear()
        listSeller.addAll(result.sellers)
        adapterSeller.notifyDataSetChanged()
        //---专家
        listExert.clear()
        listExert.addAll(result.doctors_zr)
        adapterExert.notifyDataSetChanged()
        //---医生
        listDoctor.clear()
        listDoctor.addAll(result.doctors_ys)
        adapterDoctor.notifyDataSetChanged()
        listMallSellerCategory.clear()
        listMallSellerCategory.addAll(result.wellChoiceTypes)
        // Keeps index inside the new tab list. For example, with index 3 and two new tabs, 2 - 1 =
        // 1 is less than 3, so index becomes 0.
        if (listMallSellerCategory.size - 1 < index) {
            index = 0
        }
        // When tabs exist, the tab at index is marked and its stores are requested with the
        // current page, which is 1 on first load and after a refresh. With no tabs, no store
        // request is made.
        if (listMallSellerCategory.isNotEmpty()) {
            listMallSellerCategory[index].sel = true
            mPresenter.getWellChoiceList(listMallSellerCategory[index].id, page)
        }
        adapterMallSellerCategory.notifyDataSetChanged()
    }

    /**
     * Page 1 replaces the store list and later pages are appended. page is raised after each
     * result, so after the first result it is 2 and the next load-more asks for page 2.
     */
    override fun onChoiceResult(result: List<StoreResult>) {
        super.onChoiceResult(result)
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        if (page == 1) listChoice.clear()
        page++
        listChoice.addAll(result)
        adapterChoice.notifyDataSetChanged()
    }

    /**
     * 显示未读消息
     */
    fun showUnread() {
        // Returns early when the badge view cannot be found, as when showUnread is called while
        // the fragment has no view.
        if (mIvMsgRed == null) return
        var unReadCount = (activity as MainActivity).getUnReadCount()
        if (unReadCount > 0) {
            mIvMsgRed.visibility = View.VISIBLE
            // Counts from 1 to 99 are shown as they are, and any count of 100 or more is shown as
            // "99". For example, 150 unread messages display "99". Zero or less hides the badge.
            if (unReadCount < 100) {
                mIvMsgRed.text = "" + unReadCount.toString()
            } else {
                mIvMsgRed.text = "99"
            }
        } else {
            mIvMsgRed.visibility = View.GONE
        }
    }
}
