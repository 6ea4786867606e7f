/*
 * Runs a store search screen. It first shows saved search history and hot search labels, then asks
 * the presenter for a paged store list for the chosen keyword and shows the results. Hot labels
 * come from the "data" intent extra, or from getSearchData when the extra gives none; that reply
 * lands in onSearchResult. History is a JSON list of strings under "search_history", read in
 * onCreate and rewritten on every getData call. The page field links getData and
 * onSearchListResult: a new search resets it to 1, and each result clears the list on page 1 and
 * then advances it.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.LoginUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.getEmptyView
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.im.model.Constants
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.presenter.SearchPresenter
import com.fendavex.yabai.presenter.view.SearchView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : BaseMvpActivity<SearchPresenter>(), SearchView {
    override fun injectComponent() {
        DaggerIndexComponent.builder().activityComponent(mActivityComponent).indexModule(
            IndexModule()
        ).build().inject(this)
        // mPresenter is only set by the inject call above, so the view can be attached only after
        // it.
        mPresenter.mView = this
    }

    /**
     * Holds the search history, newest keyword first and without duplicates. It is assigned in
     * onCreate before initView and initListener read it.
     */
    lateinit var histrotyData: MutableList<String>
    /**
     * Holds the hot search items shown in labelsHot.
     */
    var searchData = mutableListOf<SearchData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ivBack.onClick {
            finish()
        }
        // If the extra is present, it is treated as a list of SearchData and fills the hot labels
        // before the layout is built.
        intent.getSerializableExtra("data")?.let {
            searchData.addAll(it as MutableList<SearchData>)
        }
        var history = AppPrefsUtils.getString("search_history")
        // A missing or blank stored value gives an empty history rather than a parse attempt.
        if (history.isNullOrBlank()) {
            histrotyData = mutableListOf()
        } else {
            histrotyData = JsonTools.jsonToList(history, String::class.java)
        }
        // Hot searches are fetched only when the intent brought none.
        if (searchData.isEmpty()) {
            mPresenter.getSearchData()
        }
        // initView must follow the history load, since it reads histrotyData and creates
        // searchList and searchAdapter, which onSearchListResult uses.
        initView()
        initListener()
    }

    /**
     * Holds the next page to request; 1 means a fresh search whose results replace the list.
     */
    private var page = 1
    private var keyword = ""
    private fun initListener() {
        mRefresh.setOnRefreshListener {
            page = 1
            getData()
        }
        // Passing false keeps page at the value onSearchListResult advanced it to, so the
        // following page is fetched.
        mRefresh.setOnLoadMoreListener {
            getData(false)
        }
        // Tapping a history label reruns that keyword and also puts it in the field.
        labelsHistory.setOnLabelClickListener { label, data, position ->
            keyword = data as String
            etSearch.setText(keyword)
            getData()
        }
        labelsHot.setOnLabelClickListener { label, data, position ->
            keyword = (data as SearchData).content
            etSearch.setText(keyword)
            getData()
        }
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                keyword = etSearch.text.toString()
                if (keyword.isNotBlank()) {
                    getData()
                }
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            false
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only clearing the field switches back to the history and hot view. Typed text
                // shows results only after a search reply arrives.
                if (s!!.isEmpty()) {
                    llTitle.setVisible(true)
                    rvInfo.setVisible(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }
    /**
     * Moves the keyword to the front of the history. For example, [a, b, c] with keyword b becomes
     * [a, c] and then [b, a, c]. The on-screen history labels are set only in initView, so they
     * keep showing the list loaded in onCreate.
     */
    private fun getData(firstPage: Boolean = true) {
        if (histrotyData.contains(keyword)) {
            histrotyData.remove(keyword)
        }
        histrotyData.add(0, keyword)
        AppPrefsUtils.putString("search_history", JsonTools.bean2Json(histrotyData))
        // A new search asks for page 1, so onSearchListResult clears the old results before adding
        // the new ones; a load-more asks for the next page.
        if (firstPage) page = 1
        // Sends the location x and y as strings along with the keyword and page.
        mPresenter.getSearchList(
            keyword,
            LoginUtils.getLocation().x.toString(),
            LoginUtils.getLocation().y.toString(),
            page
        )
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            //修改flyme OS状态栏字体颜色
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    private fun initView() {
        // Hides the history header and its labels when there is no history.
        if (histrotyData.isEmpty()) {
            tvHistory.setVisible(false)
            labelsHistory.setVisible(false)
        } else {
            tvHistory.setVisible(true)
            labelsHistory.setVisible(true)
            labelsHistory.setLabels(histrotyData)
        }
        labelsHot.setLabels(searchData, object : LabelsView.LabelTextProvider<SearchData> {
            override fun getLabelText(label: TextView?, position: Int, data: SearchData?): CharSequence {
                return data!!.content
            }
        })
        searchList = mutableListOf()
        // Binds each StoreResult to a store card that holds its own nested list of goods.
        searchAdapter =
            object : BaseQuickAdapter<StoreResult, BaseViewHolder>(R.layout.layout_store_good, searchList) {
                override fun convert(helper: BaseViewHolder, item: StoreResult) {
                    helper.setText(R.id.tvHomeTitle, item.name).setText(R.id.tvScore, "${item.rank}分")
                        .setText(R.id.tvAnliCount, "诊疗案例${item.cases_count}")
                        .setText(R.id.tvDistance, convertDistance(item.distance))
                        .getView<SimpleDraweeView>(R.id.mIvStore).loadImage(item.cover)
                    helper.getView<LabelsView>(R.id.labels).setLabels(item.tags)
                    val rating = helper.getView<View>(R.id.mRbStore) as ScaleRatingBar
                    // rank feeds both the score text and the rating bar.
                    rating.rating = item.rank
                    //具体商品
                    val goods = mutableListOf<GoodInfo>()
                    // A card shows at most two goods. With five goods, the first two appear and
                    // tvGoodMore is shown; with two or fewer, all appear and tvGoodMore is gone.
                    if (item.goods.size > 2) {
                        goods.addAll(item.goods.subList(0, 2))
                        helper.setGone(R.id.tvGoodMore, true)
                    } else {
                        goods.addAll(item.goods)
                        helper.setGone(R.id.tvGoodMore, false)
                    }
                    // A new goods adapter is built on every bind, over this card's own goods list.
                    val goodAdapter =
                        object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.layout_store_item_good, goods) {
                            override fun convert(helper: BaseViewHolder, good: GoodInfo) {
                                // The two maximum cuts are summed. For example, price 100 with
                                // cuts 10 and 5 shows 85 as the price and 15 in the coupon text.
                                val reduceCount = good.pt_cuts_max_value + good.seller_cuts_max_value
                                helper.setText(R.id.tvGoodTitle, good.name)
                                    .setText(R.id.tvGoodCount, convertMoney(good.price - reduceCount))
                                    .setText(R.id.tvReduceCount, "领券减${convertMoney(reduceCount)}")
                                    .setText(R.id.tvGoodBuy, "消费 ${good.sold}")
                                // The coupon text is hidden when there is no reduction.
                                if (reduceCount == 0) {
                                    helper.setGone(R.id.tvReduceCount, false)
                                } else {
                                    helper.setGone(R.id.tvReduceCount, true)

                                }
                                //标签：商品或服务类型
                                if (item.type == Constants.SELLER_TYPE_GOOD) {
                                    helper.setText(R.id.mTvTag, "商品")
                                    helper.getView<TextView>(R.id.mTvTag)
                                        .setTextColor(ContextCompat.getColor(this@SearchActivity, R.color.base_FF6000))
                                    (helper.getView<View>(R.id.mTvTag) as TextView).background =
                                        getDrawable(R.drawable.sp_fff3e3_4)
                                } else {
                                    helper.setText(R.id.mTvTag, "服务")
                                    helper.getView<TextView>(R.id.mTvTag)
                                        .setTextColor(ContextCompat.getColor(this@SearchActivity, R.color.base_02CB8E))
                                    (helper.getView<View>(R.id.mTvTag) as TextView).background =
                                        getDrawable(R.drawable.sp_edfff9_4)
                                }
                                // Hides the divider under the last shown good.
                                if (helper.adapterPosition == goods.size - 1) {
                                    helper.setGone(R.id.divider, false)
                                } else {
                                    helper.setGone(R.id.divider, true)
                                }
                            }
                        }
                    helper.getView<RecyclerView>(R.id.rvGood).adapter = goodAdapter
                    // position indexes item.goods directly. This works because the shown goods are
                    // a prefix of that list, positions 0 and 1 at most.
                    goodAdapter.setOnItemChildClickListener { adapter, view, position ->
                        startActivity<ProductDetailActivity>("id" to item.goods[position].id)
                    }
                }
            }
        // Shows the empty view when the search returns nothing.
        searchAdapter.setEmptyView(getEmptyView(R.mipmap.empty_attention, "亲，暂时没有符合条件的结果哦！"))
        rvInfo.adapter = searchAdapter
        // Tapping a store opens its home page by id.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<StoreHomeActivity>("id" to searchList[position].id)
        }
    }

    private lateinit var searchAdapter: BaseQuickAdapter<StoreResult, BaseViewHolder>
    private lateinit var searchList: MutableList<StoreResult>
    /**
     * Switches to the result list and stops both the refresh and load-more indicators. On a new
     * search, page 1 clears the list, the results are added and page becomes 2. A load-more then
     * requests page 2, its results are appended, and page becomes 3.
     */
    override fun onSearchListResult(result: List<StoreResult>) {
        llTitle.setVisible(false)
        rvInfo.setVisible(true)
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        if (page == 1) {
            searchList.clear()
        }
        page++
        searchList.addAll(result)
        searchAdapter.notifyDataSetChanged()

    }

    /**
     * Replaces the hot labels with the fetched items, using the same content text as initView.
     */
    override fun onSearchResult(result: List<SearchData>) {
        searchData.clear()
        searchData.addAll(result)
        labelsHot.setLabels(searchData, object : LabelsView.LabelTextProvider<SearchData> {
            override fun getLabelText(label: TextView?, position: Int, data: SearchData?): CharSequence {
                return data!!.content
            }
        })
    }
}
