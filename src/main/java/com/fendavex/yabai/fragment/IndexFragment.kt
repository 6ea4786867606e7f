/*
 * Drives the home tab: it fetches index content through the presenter, fills the banner, goods,
 * seller, case and question sections, and shows nearby sellers as markers on a Baidu map that
 * centers on the device's location fix. onViewCreated wires the views and adapters, starts
 * location (asking for permission with request code 4444 when it is missing), then requests index,
 * search and filter data. The presenter answers through the IndexView callbacks, which refill the
 * shared lists in place and notify their adapters. The filter fields feed loadMapSellerData, which
 * runs on every resume and after filter data arrives. A fix whose city differs from the saved one
 * raises a tip whose button, chosen through locFlag, either retries permission or switches city
 * and reloads.
 */
package com.fendavex.yabai.fragment

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.mapapi.map.MapView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.data.Location
import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.data.filter.FilterItem
import com.prinoza.baselibrary.data.filter.FilterItemData
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.CaseCategoryActivity
import com.fendavex.yabai.activity.CaseDetailActivity
import com.fendavex.yabai.activity.CitySelectActivity
import com.fendavex.yabai.activity.GoodRecommendActivity
import com.fendavex.yabai.activity.MessageActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.activity.QuestionDetailActivity
import com.fendavex.yabai.activity.QuestionHomeListActivity
import com.fendavex.yabai.activity.SearchActivity
import com.fendavex.yabai.activity.ShoppingCartActivity
import com.fendavex.yabai.activity.StoreHomeActivity
import com.fendavex.yabai.activity.StoreRecommendActivity
import com.fendavex.yabai.adapter.BannerDefaultAdapter
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.common.convertMoney
import com.fendavex.yabai.common.setOnBannerClickListener
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.Category
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.QuestionInfo
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.event.IndexJumpFragment
import com.fendavex.yabai.event.LocationChangeEvent
import com.fendavex.yabai.injection.component.DaggerIndexComponent
import com.fendavex.yabai.injection.module.IndexModule
import com.fendavex.yabai.itemDiv.E6E6E6_DividerItem
import com.fendavex.yabai.presenter.IndexFragmentPresenter
import com.fendavex.yabai.presenter.view.IndexView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.LocationUtil
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_yabai_index.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.yesButton
import per.goweii.anylayer.DialogLayer
import pub.devrel.easypermissions.EasyPermissions

class IndexFragment : BaseMvpFragment<IndexFragmentPresenter>(), IndexView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Only the delayed city-selection runnable goes through this handler; onClick cancels it and
     * onDestroy clears every pending message.
     */
    private val mHandler = Handler()
    /**
     * Found in onViewCreated before initView runs, since initMap reads its map; it also receives
     * the fragment's resume, pause and destroy calls.
     */
    private lateinit var mapView: MapView
    /**
     * Stays null until location permission is held and initLoc creates a client; onDestroy stops
     * it when present.
     */
    private var mLocationClient: LocationClient? = null

    /**
     * Seller-map query values: loadMapSellerData hands them, together with sort, to getSellerData.
     * They are public, and the filter dialog builders are given this fragment.
     */
    var cbd_id: String? = null
    var subway_stop_id: String? = null
    var category_id: String? = null
    var free: String? = null
    var distance: String? = null
    var district: String? = null
    var subway: String? = null//地铁线id
    /**
     * Set in onFilterResult to the value of the first sort option before the first seller load.
     */
    var sort = 0//排序
    var tabIndex = 0

    var yearSel: Int = 0
    var monthSel: Int = 0
    var daySel: Int = 0
    var hourSel: Int = 0
    var minSel: String = ""
    /**
     * Saved city and region as last read by initLocationView; the location callback compares each
     * fix's city against lastCity to decide whether to show the switch-city tip.
     */
    private var lastCity = ""
    private var lastRegion = ""

    val mOptionsItems2: MutableList<Int> = ArrayList()
    val mOptionsItems3: MutableList<Int> = ArrayList()
    val mOptionsItems4: MutableList<String> = ArrayList()
    lateinit var adapter2: ArrayWheelAdapter<Int>
    lateinit var adapter3: ArrayWheelAdapter<Int>
    lateinit var adapter4: ArrayWheelAdapter<String>

    /**
     * Each dialog is built on first use by invoking its builder with this fragment, so later taps
     * show the same instance instead of building a new one.
     */
    private val yuyueTimeDialog: DialogLayer by lazy {
        YuyueTimeDialogBuilder(this)()
    }
    private val filterPriceDialog: DialogLayer by lazy {
        IndexFragmentFilterPriceDialog2(this)()
    }
    private val filterSortDialog: DialogLayer by lazy {
        SortDialogBuilder(this)()
    }

    //分类
    lateinit var adapterFilterCategory: BaseQuickAdapter<FilterItem, BaseViewHolder>
    /**
     * Category filter entries: onFilterResult puts a selected 全部 item with id -1 first, followed
     * by the server's category options.
     */
    var listFilterCategory: MutableList<FilterItem> = ArrayList()
    private val filterCategoryDialog: DialogLayer by lazy {
        FilterCategoryDialogProvider(this)()
    }

    /**
     * Assigned in onViewCreated; tvLocBtn and onDestroy remove it from mHandler so it does not
     * fire after the user reacts or the fragment is gone.
     */
    lateinit var runnable: Runnable

    //区域
    lateinit var adapterLeft: BaseQuickAdapter<FilterItemData, BaseViewHolder>
    lateinit var adapterRight: BaseQuickAdapter<FilterItem, BaseViewHolder>
    /**
     * listNear holds the area groups in onFilterResult's order: nearby, then recommended business
     * areas, then each district. listLeft is a copy whose first group starts selected, and
     * listRight receives that group's options. listSubway holds the subway lines that have
     * options.
     */
    var listNear: MutableList<FilterItemData> = ArrayList()
    var listSubway: MutableList<FilterItemData> = ArrayList()
    var listLeft: MutableList<FilterItemData> = ArrayList()
    var listRight: MutableList<FilterItem> = ArrayList()
    var listLeftIndex = 0
    private val filterNearDialog: DialogLayer by lazy {
        FilterNearDialogProvider(this)()
    }

    /**
     * The base class's onCreateView still runs, but its return value is dropped in favor of this
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_yabai_index, container, false)
    }

    /**
     * Order matters here: mapView must be set before initView builds the map, and the map must
     * exist before initLoc, whose callback writes location data onto it. The bus subscription is
     * tied to this fragment and released in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.bmapView)
        // This runnable is posted only from onPermissionsDenied. The picked city comes back to this tab.
        runnable = Runnable {
            startActivity<CitySelectActivity>()
        }
        initView()
        initLoc()
        initListener()
        mPresenter.getIndexData()
        //定位修改，重新获取首页数据
        Bus.bus.ofType(LocationChangeEvent::class.java).subscribe {
            initLocationView()
            mPresenter.getIndexData()
        }.registerInBus(this)
        mPresenter.getSearchData()
        mPresenter.getFilterData()
    }

    /**
     * Every listed view routes its taps to onClick below, which switches on the view id; a view
     * that is not registered here never reaches its branch.
     */
    private fun initListener() {
        // Pull-to-refresh only reloads index data; onResult ends the refresh animation.
        mRefresh.setOnRefreshListener {
            mPresenter.getIndexData()
        }
        mIvMsg.onClick(this)
        mIvQrcode.onClick(this)
        mIvShopCar.onClick(this)
        mTvLocation.onClick(this)
        ivYuyue.onClick(this)
        tvLocBtn.onClick(this)
        tvAnliMore.onClick(this)
        mSearch.onClick(this)
        tvQuestionMore.onClick(this)
        lytHot1.onClick(this)
        ivGood1.onClick(this)
        lytHot2.onClick(this)
        ivGood2.onClick(this)
        lytHot3.onClick(this)
        ivGood3.onClick(this)
        tvGoodMore.onClick(this)
        tvSellerMore.onClick(this)
        lytFilter1.onClick(this)
        lytFilter2.onClick(this)
        lytFilter3.onClick(this)
        lytFilter4.onClick(this)
    }

    /**
     * Region wins over city: with a region saved, the label shows it even when a city is saved
     * too; with both blank the label keeps its current text. Also refreshes lastCity and
     * lastRegion, which the location callback compares against.
     */
    private fun initLocationView() {
        lastCity = LoginUtils.getCity()
        lastRegion = LoginUtils.getRegion()
        if (lastRegion.isNotBlank()) {
            mTvLocation.text = lastRegion
        } else if (lastCity.isNotBlank()) {
            mTvLocation.text = lastCity
        }
    }

    /**
     * Each list is created before its adapter because the adapter keeps that same list object.
     * Later updates clear and refill it in place and then call notifyDataSetChanged, so assigning
     * a new list afterwards would leave the adapter showing the old one.
     */
    private fun initView() {
        initMap()
        initLocationView()
        listFilterCategory = ArrayList()
        listNear = ArrayList()
        listSubway = ArrayList()
        listLeft = ArrayList()
        listRight = ArrayList()

        listGood = ArrayList()
        // Goods row: sold count prefixed with 已售, price through convertMoney, rank prefixed with
        // 评分, distance through convertDistance, plus the cover image.
        adapterGood = object : BaseQuickAdapter<GoodInfo, BaseViewHolder>(R.layout.item_index_good, listGood) {
            override fun convert(helper: BaseViewHolder, item: GoodInfo) {
                helper.setText(R.id.tvGoodsName, item.name)
                        .setText(R.id.tvSaleCount, "已售" + item.sold)
                        .setText(R.id.tvPrice, convertMoney(item.price))
                        .setText(R.id.tvRate, "评分" + item.rank)
                        .setText(R.id.tvDistance, "距离" + convertDistance(item.distance))
                        .getView<SimpleDraweeView>(R.id.goodView).loadImage(item.cover)

            }

        }
        // The position indexes listGood directly, which is the adapter's own data list.
        adapterGood.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity<ProductDetailActivity>("id" to listGood[position].id)
            }
        })
        rvGoods.adapter = adapterGood
        rvGoods.addItemDecoration(E6E6E6_DividerItem(requireActivity()))
        rvGoods.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        listSeller = ArrayList()
        // The seller row fills a distance text and then sets that view gone, so only the name, the
        // cover and a star rating taken from rank are shown.
        adapterSeller = object : BaseQuickAdapter<SellerInfo, BaseViewHolder>(R.layout.item_mall_seller, listSeller) {
            override fun convert(helper: BaseViewHolder, item: SellerInfo) {
                helper.setText(R.id.tvGoodsName, item.name)
                        .setText(R.id.tvDistance, "距离" + convertDistance(item.distance))
                        .setGone(R.id.tvDistance, true)
                        .getView<SimpleDraweeView>(R.id.goodView).loadImage(item.cover)
                helper.getView<ScaleRatingBar>(R.id.mRbEvaluate).rating = item.rank
            }
        }
        rvSeller.adapter = adapterSeller
        rvSeller.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        adapterSeller.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity<StoreHomeActivity>("id" to listSeller[position].id)
            }
        })

        listCaseCategory = ArrayList()
        adapterCaseCategory = object : BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_store_good_category, listCaseCategory) {
            override fun convert(helper: BaseViewHolder, item: Category) {
                helper.setText(R.id.tvText, item.name).getView<TextView>(R.id.tvText).isSelected = item.selected
            }
        }
        // Selecting a case category reloads the cases: id 0 is the 全部 entry added in onResult and
        // is sent as null, and any other id is sent as it is. The loop leaves exactly one selected
        // flag set; tapping position 2 of four clears positions 0, 1 and 3.
        adapterCaseCategory.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                anliId = listCaseCategory[position].id
                if (anliId == 0) mPresenter.getAnliData(null)
                else mPresenter.getAnliData(anliId)
                for (i in listCaseCategory.indices) {
                    listCaseCategory[i].selected = i == position
                }
                adapterCaseCategory.notifyDataSetChanged()
            }
        })
        rvCatogeryAnli.adapter = adapterCaseCategory
        rvCatogeryAnli.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        listCase = ArrayList()
        // Each case needs at least two images: the first goes to ivAnliFirst and the second to
        // ivAnliAfter, and fewer than two makes the index lookup throw.
        adapterCase = object : BaseQuickAdapter<CaseInfo, BaseViewHolder>(R.layout.item_store_anli, listCase) {
            override fun convert(helper: BaseViewHolder, item: CaseInfo) {
                helper.setText(R.id.tvCustomerName, item.customer)
                        .setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvPrice, item.price)
                        .getView<SimpleDraweeView>(R.id.ivAnliFirst).loadImage(item.images[0])
                helper.getView<SimpleDraweeView>(R.id.ivAnliAfter).loadImage(item.images[1])
            }
        }
        adapterCase.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity<CaseDetailActivity>("id" to listCase[position].id)
            }
        })
        rvAnlis.adapter = adapterCase
        rvAnlis.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
    }

    /**
     * These lists and adapters are assigned in initView and must not be touched before it runs.
     */
    private lateinit var adapterCaseCategory: BaseQuickAdapter<Category, BaseViewHolder>
    private lateinit var listCaseCategory: MutableList<Category>
    private lateinit var adapterCase: BaseQuickAdapter<CaseInfo, BaseViewHolder>
    private lateinit var listCase: MutableList<CaseInfo>
    private lateinit var adapterGood: BaseQuickAdapter<GoodInfo, BaseViewHolder>
    private lateinit var listGood: MutableList<GoodInfo>
    private lateinit var adapterSeller: BaseQuickAdapter<SellerInfo, BaseViewHolder>
    private lateinit var listSeller: MutableList<SellerInfo>

    /**
     * Selected case category id, where 0 stands for the 全部 entry. onResult resets it, and
     * tvAnliMore passes it to CaseCategoryActivity.
     */
    private var anliId = 0
    /**
     * Latest questions from onResult; the three hot-question slots and their like buttons index
     * into it at positions 0 to 2.
     */
    private var questions: List<QuestionInfo>? = null

    /**
     * Last device fix, set in the location callback; saveLoc persists it, and onSellerResult
     * centers on it when no seller comes back.
     */
    private var location: Location? = null

    /**
     * overlayList starts empty here, so onSellerResult can remove and clear it even before any
     * marker has been added.
     */
    private fun initMap() {
        overlayList = ArrayList()
        baiduMap = mapView.map
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL//普通地图
        baiduMap.isMyLocationEnabled = true//可以自我定位
        mapView.showScaleControl(false)//是否显示比例尺
        mapView.showZoomControls(false)//是否显示放大缩小按钮

        // While a finger is on the map, the enclosing scroll view is told not to intercept
        // touches, so drags pan the map instead of scrolling the page; ACTION_UP hands scrolling
        // back.
        baiduMap.setOnMapTouchListener { event ->
            if (event.action == MotionEvent.ACTION_UP) {
                nestedScrollview.requestDisallowInterceptTouchEvent(false)
            } else {
                nestedScrollview.requestDisallowInterceptTouchEvent(true)
            }
        }

        // Child 1 of the map view is hidden only when it is an ImageView or ZoomControls; any
        // other view in that slot is left alone.
        val child = mapView!!.getChildAt(1)//隐藏百度地图自带图标
        if (child != null) {
            if (child is ImageView || child is ZoomControls) {
                child.visibility = View.INVISIBLE
            }
        }
        //点击标注，高亮并显示商家
        baiduMap.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(markerCli: Marker): Boolean {
                if (overlayList.size > 0) {
                    for (over in overlayList) {
                        if (over is Marker) {
                            val marker = over as Marker
                            val mer = marker.extraInfo.getSerializable("seller") as StoreResult
                            if (mer != null) marker.icon = getMarkerView(false, mer.name)
                        }
                    }
                }
                val mer = markerCli.extraInfo.getSerializable("seller") as StoreResult
                if (mer != null) {
                    markerCli.icon = getMarkerView(true, mer.name)
                    (requireActivity() as MainActivity).showMapSeller(mer)
                }
                return true
            }
        })
    }

    /**
     * Shares request code 4444 with onPermissionsDenied and onPermissionsGranted. After a grant
     * this method runs again, now takes the first branch and starts the client.
     */
    private fun initLoc() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            // 有权限去做的事情
            mLocationClient = LocationUtil.getInstance().initLocation(object : BDAbstractLocationListener() {
                // Every fix updates the my-location dot, but only the first one recenters the map,
                // and not even that one once onSellerResult has already set moveCenter.
                override fun onReceiveLocation(bdLocation: BDLocation?) {
                    if (bdLocation != null) {
                        //经纬度精度
                        val locData = MyLocationData.Builder()
                                .accuracy(bdLocation.radius)
                                .direction(bdLocation.direction)
                                .latitude(bdLocation.latitude)
                                .longitude(bdLocation.longitude).build()
                        baiduMap!!.setMyLocationData(locData)
                        if (!moveCenter) {
                            moveCenter = true
                            moveToLocation(bdLocation.latitude, bdLocation.longitude)
                        }


                        // Location takes longitude first, which is why later code passes y as
                        // latitude and x as longitude to moveToLocation.
                        location = Location(bdLocation.longitude, bdLocation.latitude, bdLocation.addrStr, bdLocation.province,
                                bdLocation.city)


                        // City decision: with nothing saved, the fixed city is shown and saved; a
                        // saved city that matches is saved again silently; a different city raises
                        // the tip with locFlag 2. With a saved region the same city test applies
                        // and the region label stays. For example, saved city B and a fix in C
                        // give the button text 切换到C, and tapping it saves C.
                        if (lastRegion.isBlank()) {
                            if (lastCity.isBlank()) {
                                mTvLocation.text = bdLocation.city
                                saveLoc()
                            } else if (bdLocation.city != lastCity) {
                                locFlag = 2
                                lytLocTip.setVisible(true)
                                tvLocTip.text = "定位显示你在“${bdLocation.city}”"
                                tvLocBtn.text = "切换到${bdLocation.city}"
                            } else {
                                saveLoc()
                            }
                        } else {
                            if (bdLocation.city != lastCity) {
                                locFlag = 2
                                lytLocTip.setVisible(true)
                                tvLocTip.text = "定位显示你在“${bdLocation.city}”"
                                tvLocBtn.text = "切换到${bdLocation.city}"
                            } else {
                                saveLoc()
                            }
                        }
                    }
                }
            })
            // start makes the client begin delivering fixes to the listener above.
            mLocationClient!!.start()
        } else {
            // 没有权限要做的事情
            EasyPermissions.requestPermissions(this, "你好,应用需要获取您的定位权限。你能允许吗?", 4444, *perms)
        }
    }

    /**
     * Animates the map to the point at zoom level 13; note that latitude comes first in the
     * parameters.
     */
    private fun moveToLocation(latitude: Double, longitude: Double) {
        val ll = com.baidu.mapapi.model.LatLng(latitude, longitude)
        val builder = com.baidu.mapapi.map.MapStatus.Builder()
        builder.target(ll).zoom(13.0f)
        baiduMap!!.animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Set in initMap; onSellerResult, moveToLocation and the location callback use it after that.
     */
    lateinit var baiduMap: BaiduMap//百度地图
    /**
     * True once the map has been centered, either by a fix or by seller results; it keeps later
     * fixes from pulling the view back to the device.
     */
    private var moveCenter: Boolean = false
    /**
     * Markers currently on the map; each seller result replaces them as a whole.
     */
    lateinit var overlayList: MutableList<Overlay>

    /**
     * tvLocBtn reads this value to choose between retrying permission and switching city.
     */
    private var locFlag = 0//0:默认；1：未开启定位权限；2：城市不一致

    /**
     * Does nothing until a fix has arrived; after that it stores the whole location, plus its
     * province and city, through LoginUtils, where initLocationView reads them back.
     */
    fun saveLoc() {
        if (location == null) return
        LoginUtils.saveLocation(location!!)
        LoginUtils.saveProvince(location!!.provinceName)
        LoginUtils.saveCity(location!!.cityName)
    }

    /**
     * Builds the Dagger component and injects mPresenter, then hands the presenter this view so
     * that its results reach the IndexView methods here; mPresenter is used from onViewCreated
     * onward.
     */
    override fun injectComponent() {
        DaggerIndexComponent.builder()
                .activityComponent(mActivityComponent)
                .indexModule(IndexModule()).build()
                .inject(this)
        mPresenter.mView = this
    }

    /**
     * Seller markers are reloaded on every resume, using the current filter values.
     */
    override fun onResume() {
        mapView.onResume()
        super.onResume()
        loadMapSellerData()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    /**
     * Keeps at most three cases: a result of five shows the first three, and an empty result
     * empties the list.
     */
    override fun onAnliResult(result: List<CaseInfo>) {
        listCase.clear()
        if (result.size > 3)
            listCase.addAll(result.subList(0, 3))
        else
            listCase.addAll(result)
        adapterCase.notifyDataSetChanged()
    }

    /**
     * Stops the refresh indicator first, then rebuilds each section from the response; a banner
     * click passes the BannerBean at that slot to setOnBannerClickListener.
     */
    override fun onResult(result: IndexData) {
        mRefresh.finishRefresh()
        //轮播
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
        mBanner.indicator = CircleIndicator(requireActivity())
        mBanner.setBannerRound(20f)
        mBanner.setAdapter(BannerDefaultAdapter(result.banners))
        mBanner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any, position: Int) {
                setOnBannerClickListener(requireActivity(), data as BannerBean)
            }
        })

        // Goods and sellers are replaced in the adapters' own lists, then redrawn.
        listGood.clear()
        listGood.addAll(result.goods)
        adapterGood.notifyDataSetChanged()

        listSeller.clear()
        listSeller.addAll(result.sellers)
        adapterSeller.notifyDataSetChanged()

        // Without case categories the whole case header is hidden. Otherwise a selected 全部 entry
        // with id 0 goes first, and anliId resets to 0 to match it.
        listCaseCategory.clear()
        if (result.case_categories.isNullOrEmpty()) {
            ivView3.setVisible(false)
            tvAnli.setVisible(false)
            tvAnliMore.setVisible(false)
            rvCatogeryAnli.setVisible(false)
        } else {
            ivView3.setVisible(true)
            tvAnli.setVisible(true)
            tvAnliMore.setVisible(true)
            rvCatogeryAnli.setVisible(true)
            anliId = 0
            listCaseCategory.add(Category(0, "全部", true, ""))
            listCaseCategory.addAll(result.case_categories)
            adapterCaseCategory.notifyDataSetChanged()
        }
        // Same three-item cap as onAnliResult.
        if (result.cases.isNullOrEmpty()) {
            rvAnlis.setVisible(false)
        } else {
            rvAnlis.setVisible(true)
            listCase.clear()
            if (result.cases.size > 3)
                listCase.addAll(result.cases.subList(0, 3))
            else
                listCase.addAll(result.cases)
            adapterCase.notifyDataSetChanged()
        }
        // Each of the three slots is shown only when the list has that many questions. For a
        // question with no answers, the answer row, time and like count are hidden and 暂无回答 is
        // shown. Otherwise the count reads like 5个回答, and the hot answer's text, its like count
        // (hidden at 0) and its liked state are filled in when a hot answer is present.
        questions = result.questions
        if (!questions.isNullOrEmpty()) {
            if (questions!!.size > 0) {
                lytHot1.setVisible(true)
                tvQuestion1.text = questions!![0].content
                if (questions!![0].answers_count == 0) {
                    ivView6.setVisible(false)
                    tvAnswer1.setVisible(false)
                    mTvTime1.setVisible(false)
                    mTvGood1.setVisible(false)
                    tvAnswerMore1.text = "暂无回答"
                } else {
                    ivView6.setVisible(true)
                    tvAnswer1.setVisible(true)
                    mTvTime1.setVisible(true)
                    mTvGood1.setVisible(true)
                    tvAnswerMore1.text = questions!![0].answers_count.toString() + "个回答"

                    if (questions!![0].hotAnswer != null) {
                        tvAnswer1.text = questions!![0].hotAnswer!!.content
                        if (questions!![0].hotAnswer!!.zans_count > 0) {
                            mTvGood1.setVisible(true)
                            mTvGood1.text = questions!![0].hotAnswer!!.zans_count.toString()
                        } else {
                            mTvGood1.setVisible(false)
                        }
                        ivGood1.isSelected = questions!![0].hotAnswer!!.is_zan == 1
                    }
                }
            } else {
                lytHot1.setVisible(false)
            }
            if (questions!!.size > 1) {
                lytHot2.setVisible(true)
                tvQuestion2.text = questions!![1].content
                if (questions!![1].answers_count == 0) {
                    ivView8.setVisible(false)
                    tvAnswer2.setVisible(false)
                    mTvTime2.setVisible(false)
                    mTvGood2.setVisible(false)
                    tvAnswerMore2.text = "暂无回答"
                } else {
                    ivView8.setVisible(true)
                    tvAnswer2.setVisible(true)
                    mTvTime2.setVisible(true)
                    mTvGood2.setVisible(true)
                    tvAnswerMore2.text = questions!![1].answers_count.toString() + "个回答"
                    if (questions!![1].hotAnswer != null) {
                        tvAnswer2.text = questions!![1].hotAnswer!!.content
                        if (questions!![1].hotAnswer!!.zans_count > 0) {
                            mTvGood2.setVisible(true)
                            mTvGood2.text = questions!![1].hotAnswer!!.zans_count.toString()
                        } else {
                            mTvGood2.setVisible(false)
                        }
                        ivGood2.isSelected = questions!![1].hotAnswer!!.is_zan == 1
                    }
                }
            } else {
                lytHot2.setVisible(false)
            }
            if (questions!!.size > 2) {
                lytHot3.setVisible(true)
                tvQuestion3.text = questions!![2].content

                if (questions!![2].answers_count == 0) {
                    ivView10.setVisible(false)
                    tvAnswer3.setVisible(false)
                    mTvTime3.setVisible(false)
                    mTvGood3.setVisible(false)
                    tvAnswerMore3.text = "暂无回答"
                } else {
                    ivView10.setVisible(true)
                    tvAnswer3.setVisible(true)
                    mTvTime3.setVisible(true)
                    mTvGood3.setVisible(true)
                    tvAnswerMore3.text = questions!![2].answers_count.toString() + "个回答"
                    if (questions!![2].hotAnswer != null) {
                        tvAnswer3.text = questions!![2].hotAnswer!!.content
                        if (questions!![2].hotAnswer!!.zans_count > 0) {
                            mTvGood3.setVisible(true)
                            mTvGood3.text = questions!![2].hotAnswer!!.zans_count.toString()
                        } else {
                            mTvGood3.setVisible(false)
                        }
                        ivGood3.isSelected = questions!![2].hotAnswer!!.is_zan == 1
                    }
                }
            } else {
                lytHot3.setVisible(false)
            }
        } else {
            lytHot1.setVisible(false)
            lytHot2.setVisible(false)
            lytHot3.setVisible(false)
        }
    }

    /**
     * Stopping location and removing the handler's messages keep the callback and the delayed
     * city-selection runnable from running after destroy; the bus subscription made in
     * onViewCreated is released here too.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A fix that has not come yet would reach the views of a destroyed fragment.
        mLocationClient?.stop()
        mapView.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        Bus.unregister(this)
    }

    /**
     * Resumes the map again when the tab becomes visible, puts the first stored search hint into
     * the search box and refreshes the unread badge.
     */
    override fun onVisible() {
        super.onVisible()
        mapView.onResume()
        if (!(requireActivity() as MainActivity).getSearchData().isNullOrEmpty()) {
            tvSearch.text = (requireActivity() as MainActivity).getSearchData()[0].content
        }
        showUnread()
    }

    /**
     * Search hints are kept in MainActivity's list so they are shared with it; the first entry
     * becomes the search box text, and the same list is handed to SearchActivity.
     */
    override fun onSearchResult(result: List<SearchData>) {
        super.onSearchResult(result)
        if (result.isNotEmpty()) tvSearch.text = result[0].content
        (requireActivity() as MainActivity).getSearchData().clear()
        (requireActivity() as MainActivity).getSearchData().addAll(result)
    }

    /**
     * Forwarding the result to EasyPermissions makes it call onPermissionsGranted or
     * onPermissionsDenied for this request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    var filterData: FilterData? = null
    /**
     * Sets defaults from the filter data and reloads sellers: the first sort option is marked
     * selected and its value becomes sort, so at least one sort option is expected. The category
     * and area lists are rebuilt after that.
     */
    override fun onFilterResult(result: FilterData) {
        super.onFilterResult(result)
        filterData = result
        LoginUtils.saveFilterData(filterData)
        tvFilter1.text = "全部"
        tvFilter3.text = filterData!!.sort.options[0].label//默认第一个 --排序
        filterData!!.sort.options[0].selected = true
        sort = filterData!!.sort.options[0].value
        loadMapSellerData()

        listFilterCategory.clear()//默认全部分类
        listFilterCategory.add(0, FilterItem(-1, "全部", false))
        listFilterCategory[0].selected = true
        listFilterCategory.addAll(filterData!!.category.options)

        listNear.clear()
        // 全城 is appended to the end of the nearby options, while district and subway groups get 全部
        // inserted at the front; groups with empty options are left out.
        if (filterData!!.nearby != null && filterData!!.nearby.options != null && filterData!!.nearby.options.size > 0) {
            filterData!!.nearby.options.add(FilterItem(-1, "全城", false))//距离
            listNear.add(filterData!!.nearby)
        }
        if (filterData!!.cbd != null && filterData!!.cbd.recommended != null && filterData!!.cbd.recommended.options != null && filterData!!.cbd.recommended.options.size > 0) {
            listNear.add(filterData!!.cbd.recommended)//商圈
        }
        if (filterData!!.cbd != null && filterData!!.cbd.districts != null && filterData!!.cbd.districts.size > 0) {
            for (mode in filterData!!.cbd.districts) {
                if (!mode.options.isNullOrEmpty()) {
                    mode.options.add(0, FilterItem(-1, "全部", false))
                    listNear.add(mode)
                }
            }
        }
        // The first area group starts selected, and its options are added to the right-hand list.
        listLeft.clear()
        listLeft.addAll(listNear)
        if (listLeft.isNotEmpty()) {
            listLeft[0].selected = true
            listRight.addAll(listNear[0].options)
        }

        listSubway.clear()
        if (filterData!!.subway != null && filterData!!.subway.subways != null && filterData!!.subway.subways.size > 0) {
            for (mode in filterData!!.subway.subways) {
                if (!mode.options.isNullOrEmpty()) {
                    mode.options.add(0, FilterItem(-1, "全部", false))
                    listSubway.add(mode)
                }
            }
        }
    }

    //未开启定位
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // 4444 is the request code passed to requestPermissions in initLoc. On denial a tip is
        // shown, and after 5000 ms runnable opens city selection, unless tvLocBtn is tapped first.
        if (requestCode == 4444) {
            locFlag = 1
            lytLocTip.setVisible(true)
            tvLocTip.text = "定位服务尚未开启"
            tvLocBtn.text = "去开启"
            mHandler.postDelayed(runnable, 5000)
        }
    }

    /**
     * A grant retries initLoc, which now finds the permissions and starts the client.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 4444)
            initLoc()
    }

    /**
     * Old markers are removed first. With no sellers, the map goes back to the last fix if there
     * is one. Otherwise it centers on the first seller and adds one marker per seller, storing
     * that seller in extraInfo for the click listener. Setting moveCenter keeps the first location
     * fix from recentering the map.
     */
    override fun onSellerResult(result: List<StoreResult>) {
        baiduMap.removeOverLays(overlayList)
        overlayList.clear()
        if (result.isNullOrEmpty()) {
            if (location != null) {
                moveCenter = true
                moveToLocation(location!!.y, location!!.x)
            }
            return
        }


        moveToLocation(result[0].y.toDouble(), result[0].x.toDouble())
        moveCenter = true
        for (mode in result) {
            val ll = com.baidu.mapapi.model.LatLng(mode.y.toDouble(), mode.x.toDouble())
            val bundle = Bundle()
            bundle.putSerializable("seller", mode)
            val option = com.baidu.mapapi.map.MarkerOptions()
                    .position(ll)
                    .icon(getMarkerView(false, mode.name))
                    .draggable(true)
                    .flat(true)//平贴
                    .alpha(1f)//设置透明度
                    .extraInfo(bundle)
            val overlay = baiduMap!!.addOverlay(option)
            overlayList.add(overlay)
        }
    }

    /**
     * Inflates the selected or the plain marker layout, writes the title into its text view and
     * renders the view into a bitmap icon.
     */
    fun getMarkerView(select: Boolean, title: String): BitmapDescriptor {
        var view: View = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_marker_item, null)

        if (select) {
            view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_marker_sel_item, null)
        }
        val tv = view.findViewById<TextView>(R.id.baidumap_custom_text)
        tv.text = title

        return BitmapDescriptorFactory.fromView(view)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Hides the tip, then acts on locFlag: 1 cancels the pending city-selection runnable
            // and asks for permission again; 2 sets the label to the fixed city, saves it and
            // reloads index data. location is set in the same callback that sets locFlag to 2.
            R.id.tvLocBtn -> {
                lytLocTip.setVisible(false)
                if (locFlag == 1) {
                    mHandler.removeCallbacks(runnable)
                    initLoc()
                } else if (locFlag == 2) {
                    mTvLocation.text = location!!.cityName
                    saveLoc()
                    mPresenter.getIndexData()
                }
            }
            R.id.mIvMsg -> startActivity<MessageActivity>()//消息
            R.id.mSearch -> startActivity<SearchActivity>("data" to (requireActivity() as MainActivity).getSearchData())
            R.id.mTvLocation -> startActivity<CitySelectActivity>()
            R.id.mIvQrcode -> (requireActivity() as MainActivity).showQrCodeView()


            R.id.ivYuyue -> yuyueTimeDialog.show()//预约 时间筛选
            // Each filter tab dismisses the other three dialogs before showing its own, so these
            // taps leave only one filter dialog open at a time.
            R.id.lytFilter1 -> {//价钱
                filterNearDialog.dismiss()
                filterCategoryDialog.dismiss()
                filterSortDialog.dismiss()
                filterPriceDialog.show()
            }
            R.id.lytFilter2 -> {//附近
                filterCategoryDialog.dismiss()
                filterPriceDialog.dismiss()
                filterSortDialog.dismiss()
                filterNearDialog.show()
            }
            R.id.lytFilter3 -> {//排序
                filterNearDialog.dismiss()
                filterCategoryDialog.dismiss()
                filterPriceDialog.dismiss()
                filterSortDialog.show()
            }
            R.id.lytFilter4 -> {//分类
                filterNearDialog.dismiss()
                filterPriceDialog.dismiss()
                filterSortDialog.dismiss()
                filterCategoryDialog.show()
            }

            // Passes the selected case category id and the whole category list, including the 全部
            // entry.
            R.id.tvAnliMore -> startActivity<CaseCategoryActivity>("id" to anliId, "category" to listCaseCategory)
            R.id.tvGoodMore -> startActivity<GoodRecommendActivity>()
            R.id.tvSellerMore -> startActivity<StoreRecommendActivity>()

            // Each slot opens the question at its position; onResult hides a slot when questions
            // has no entry for it.
            R.id.lytHot1 -> startActivity<QuestionDetailActivity>("id" to questions!![0].id)
            R.id.lytHot2 -> startActivity<QuestionDetailActivity>("id" to questions!![1].id)
            R.id.lytHot3 -> startActivity<QuestionDetailActivity>("id" to questions!![2].id)
            // The like toggle is applied locally as soon as the request is sent. With is_zan 0 it
            // sends 1 and adds one like; otherwise it sends 0 and subtracts one, with a floor of
            // 0. For example, 3 likes that the user already gave become 2 after sending 0, and 1
            // becomes 0, which hides the count view.
            R.id.ivGood1 -> {
                if (LoginUtils.getLoginStatus()) {
                    if (questions!![0].hotAnswer != null) {
                        if (questions!![0].hotAnswer!!.is_zan == 0) {
                            mPresenter.zanAnwser(questions!![0].hotAnswer!!.id, 1)
                            questions!![0].hotAnswer!!.zans_count = questions!![0].hotAnswer!!.zans_count + 1
                            questions!![0].hotAnswer!!.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(questions!![0].hotAnswer!!.id, 0)
                            questions!![0].hotAnswer!!.zans_count = questions!![0].hotAnswer!!.zans_count - 1
                            if (questions!![0].hotAnswer!!.zans_count < 0)
                                questions!![0].hotAnswer!!.zans_count = 0
                            questions!![0].hotAnswer!!.is_zan = 0
                        }
                        if (questions!![0].hotAnswer!!.zans_count > 0) {
                            mTvGood1.setVisible(true)
                            mTvGood1.text = questions!![0].hotAnswer!!.zans_count.toString()
                        } else {
                            mTvGood1.setVisible(false)
                        }
                        ivGood1.isSelected = questions!![0].hotAnswer!!.is_zan == 1
                    }
                } else {
                    // Liking needs a login. Otherwise an alert offers it.
                    activity!!.alert(R.string.no_login_msg, init = LoginAlert(this)).show()
                }
            }
            // Same toggle, applied to the second question's hot answer.
            R.id.ivGood2 -> {
                if (LoginUtils.getLoginStatus()) {
                    if (questions!![1].hotAnswer != null) {
                        if (questions!![1].hotAnswer!!.is_zan == 0) {
                            mPresenter.zanAnwser(questions!![1].hotAnswer!!.id, 1)
                            questions!![1].hotAnswer!!.zans_count = questions!![1].hotAnswer!!.zans_count + 1
                            questions!![1].hotAnswer!!.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(questions!![1].hotAnswer!!.id, 0)
                            questions!![1].hotAnswer!!.zans_count = questions!![1].hotAnswer!!.zans_count - 1
                            if (questions!![1].hotAnswer!!.zans_count < 0)
                                questions!![1].hotAnswer!!.zans_count = 0
                            questions!![1].hotAnswer!!.is_zan = 0
                        }
                        if (questions!![1].hotAnswer!!.zans_count > 0) {
                            mTvGood2.setVisible(true)
                            mTvGood2.text = questions!![1].hotAnswer!!.zans_count.toString()
                        } else {
                            mTvGood2.setVisible(false)
                        }
                        ivGood2.isSelected = questions!![1].hotAnswer!!.is_zan == 1
                    }
                } else {
                    activity!!.alert(R.string.no_login_msg, init = LoginAlertSecond(this)).show()
                }
            }
            // Same toggle, applied to the third question's hot answer.
            R.id.ivGood3 -> {
                if (LoginUtils.getLoginStatus()) {
                    if (questions!![2].hotAnswer != null) {
                        if (questions!![2].hotAnswer!!.is_zan == 0) {
                            mPresenter.zanAnwser(questions!![2].hotAnswer!!.id, 1)
                            questions!![2].hotAnswer!!.zans_count = questions!![2].hotAnswer!!.zans_count + 1
                            questions!![2].hotAnswer!!.is_zan = 1
                        } else {
                            mPresenter.zanAnwser(questions!![2].hotAnswer!!.id, 0)
                            questions!![2].hotAnswer!!.zans_count = questions!![2].hotAnswer!!.zans_count - 1
                            if (questions!![2].hotAnswer!!.zans_count < 0)
                                questions!![2].hotAnswer!!.zans_count = 0
                            questions!![2].hotAnswer!!.is_zan = 0
                        }
                        if (questions!![2].hotAnswer!!.zans_count > 0) {
                            mTvGood3.setVisible(true)
                            mTvGood3.text = questions!![2].hotAnswer!!.zans_count.toString()
                        } else {
                            mTvGood3.setVisible(false)
                        }
                        ivGood3.isSelected = questions!![2].hotAnswer!!.is_zan == 1
                    }
                } else {
                    activity!!.alert(R.string.no_login_msg, init = LoginAlertThird(this)).show()
                }
            }

            R.id.tvQuestionMore -> startActivity<QuestionHomeListActivity>()//问答home
            R.id.data_snap -> Bus.send(IndexJumpFragment(4))

            R.id.mIvShopCar -> startActivity<ShoppingCartActivity>()
        }


    }

    /**
     * Sends the current filter fields and sort to the presenter; the reply arrives in
     * onSellerResult.
     */
    fun loadMapSellerData() {
        mPresenter.getSellerData(distance, free, district, cbd_id, subway, subway_stop_id, sort, category_id)
    }

    /**
     * The badge shows the count up to 99: 42 shows 42, 150 shows 99, and 0 hides the badge.
     */
    fun showUnread() {
        if (mIvMsgRed == null) return
        val count = (requireActivity() as MainActivity).getUnReadCount()
        if (count > 0) {
            mIvMsgRed.visibility = View.VISIBLE
            if (count < 100) {
                mIvMsgRed.text = "" + count.toString()
            } else mIvMsgRed.text = "99"
        } else mIvMsgRed.visibility = View.GONE
    }
}
