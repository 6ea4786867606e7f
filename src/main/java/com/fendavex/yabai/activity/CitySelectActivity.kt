/*
 * Shows a searchable list of cities grouped by pinyin initial, topped by a header row with the
 * saved city or region, a region grid and the last located city. initView builds both adapters and
 * their listeners. initData fills orginlistSale from CityListLoader and copies it into listSale,
 * which adapterSale displays; filterData rebuilds listSale from orginlistSale on every search
 * edit. initLoc either requests location permissions or starts a location request whose callback
 * stores curLoc and reruns initData. Picking a city, region or located city saves it through
 * LoginUtils, sends LocationChangeEvent on Bus and finishes.
 */
package com.fendavex.yabai.activity

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.data.Location
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.CityInfoBean
import com.fendavex.yabai.event.LocationChangeEvent
import com.fendavex.yabai.im.utils.pinyin.CharacterParser
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.itemDiv.F7F7F7_DividerItem
import com.fendavex.yabai.presenter.DefaultPresenter
import com.fendavex.yabai.presenter.view.DefaultView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.CityListLoader
import com.fendavex.yabai.util.CityPinyinComparator
import com.fendavex.yabai.util.LocationUtil
import com.fendavex.yabai.util.PinYinUtils
import com.fendavex.yabai.widgets.SideBar
import java.util.ArrayList
import java.util.Collections
import kotlinx.android.synthetic.main.activity_city_select.*
import pub.devrel.easypermissions.EasyPermissions

class CitySelectActivity : BaseMvpActivity<DefaultPresenter>(), DefaultView,
    EasyPermissions.PermissionCallbacks {

    var characterParser = CharacterParser()

    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    var pinyinComparator = CityPinyinComparator()

    /**
     * listSale is the list bound to adapterSale and is the filtered view of orginlistSale; both
     * are reassigned only in initView.
     */
    private lateinit var listSale: MutableList<CityInfoBean>
    private lateinit var listRegion: MutableList<CityInfoBean>
    /**
     * orginlistSale holds the full, unfiltered row sequence: the header, then a letter row before
     * each group of cities.
     */
    private lateinit var orginlistSale: MutableList<CityInfoBean>

    private lateinit var adapterSale: BaseMultiItemQuickAdapter<CityInfoBean, BaseViewHolder>
    private lateinit var adapterRegion: BaseQuickAdapter<CityInfoBean, BaseViewHolder>


    /**
     * Collects each distinct sort letter once, in sorted order, as initData walks the cities.
     */
    private lateinit var mLetters: MutableList<String>

    var mPinYinUtils = PinYinUtils()

    /**
     * City name from the last location fix; it stays empty until a fix arrives. While empty, the
     * header shows the retry text and tapping it restarts location instead of saving.
     */
    var curLoc = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_select)
        mLetters = ArrayList()
        // initView must run before initData, because it assigns the lateinit lists and adapterSale
        // that initData clears and notifies; the reverse order throws
        // UninitializedPropertyAccessException.
        initView()
        initData()
        initLoc()

        ivClose.setOnClickListener {
            finish()
        }

    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // With permissions already granted, both onCreate and onResume start a location request,
        // and each fix reruns initData.
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            initLoc()
        }
    }

    private fun initData() {
        // Every list is cleared first, so each call (one per location fix) rebuilds the rows from
        // scratch instead of appending.
        mLetters.clear()
        listSale.clear()
        orginlistSale.clear()
        var cityListData = CityListLoader.getInstance().cityListData
        if (cityListData != null) {
            var list = ArrayList<CityInfoBean>()
            cityListData.forEach {
                // These three names get a fixed pinyin; every other city uses the pinyin of its
                // first character only.
                var pinYin = when (it.name) {
                    "重庆市" -> "chong"
                    "长沙市", "长春市" -> "chang"
                    else -> mPinYinUtils.getStringPinYin(it.name.substring(0, 1))
                }
                // An empty pinyin leaves the bean's sortLetters as it was.
                if (!TextUtils.isEmpty(pinYin)) {
                    var letter = PinYinUtils.getLetterByPinyin(pinYin)
                    it.sortLetters = letter
                }
                list.add(it)
            }
            Collections.sort(list, pinyinComparator)
            // Always the first row; it carries curLoc, the saved city and the saved region, which
            // the type 2 branch of convert reads.
            orginlistSale.add(CityInfoBean(curLoc, LoginUtils.getCity(), LoginUtils.getRegion()))
            // firstLetter starts empty, so the first city always opens a section. Because the list
            // is already sorted, each letter yields one section row; e.g. letters A, A, B give
            // A-row, city, city, B-row, city.
            var firstLetter = ""
            list.forEach {
                var letters = it.sortLetters
                if (letters != firstLetter) {
                    mLetters.add(letters)
                    orginlistSale.add(CityInfoBean(letters))
                    firstLetter = letters
                }
                orginlistSale.add(it)
            }
            listSale.addAll(orginlistSale)
            adapterSale.notifyDataSetChanged()
        }
    }

    private fun initView() {

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filterData(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }
        })

        sidebar.setTextView(tvLetter)
        sidebar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(text: String?) {
                //该字母首次出现的位置
                val position: Int =
                    getPositionForSection(text!!)
                if (position != -1) {
                    rvCity.scrollToPosition(position)
                }
            }


        })

        orginlistSale = ArrayList()
        listSale = ArrayList()
        adapterSale = object :
            BaseMultiItemQuickAdapter<CityInfoBean, BaseViewHolder>(listSale) {
            override fun convert(helper: BaseViewHolder, item: CityInfoBean) {
                // Type 0 is a city, 1 a letter row and 2 the header.
                when (item.type) {
                    0 -> helper.setText(R.id.tvName, item.name)
                    1 -> helper.setText(R.id.tvName, item.sortLetters)
                    2 -> {

                        // With no saved region, the header shows the city, and the region grid is
                        // loaded for that city.
                        if (item.curRegion.isNullOrBlank()) {
                            if (item.name.isNullOrBlank()) {
                                helper.setText(R.id.tvName, "当前: 未选择城市")
                            } else {
                                helper.setText(R.id.tvName, "当前: ${item.name}")
                                var regionList =
                                    CityListLoader.getInstance().getRegionByCity(item.name)
                                if (regionList != null && regionList.isNotEmpty()) {
                                    listRegion.clear()
                                    listRegion.addAll(regionList)
                                    modifyRegionList(item.curRegion)
                                }
                            }
                        } else {
                            helper.setText(R.id.tvName, "当前: ${item.curRegion}")
                            var regionList =
                                CityListLoader.getInstance().getRegionByCity(item.name)
                            if (regionList != null && regionList.isNotEmpty()) {
                                listRegion.clear()
                                listRegion.addAll(regionList)
                                modifyRegionList(item.curRegion)
                            }
                        }
                        if (item.curLoc.isNullOrBlank()) {
                            helper.setText(R.id.mTvCurLoc, "定位失败，点击重试")
                        } else {
                            helper.setText(R.id.mTvCurLoc, item.curLoc)
                        }
                        // Only header children are registered, so the child click listener below
                        // always receives the header position.
                        helper.addOnClickListener(R.id.mTvChange)
                            .addOnClickListener(R.id.lytCurLoc)
                    }
                }
            }

            // Maps each item.type value to the layout that convert fills.
            init {
                addItemType(1, R.layout.layout_city_one)
                addItemType(0, R.layout.layout_city_two)
                addItemType(2, R.layout.layout_city_header)
            }
        }

        // Only city rows react to a click. The region is reset to empty and the province is looked
        // up from the city before the event is sent.
        adapterSale.setOnItemClickListener { adapter, view, position ->
            if (listSale[position].type == 0) {
                LoginUtils.saveCity(listSale[position].name)
                LoginUtils.saveRegion("")
                LoginUtils.saveProvince(
                    CityListLoader.getInstance().getProviceByCity(listSale[position].name)
                )
                Bus.send(LocationChangeEvent())
                finish()
            }
        }
        adapterSale.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mTvChange -> {
                    // This is the header row, whose name is the saved city.
                    var curCity: String? = listSale[position].name
                    if (curCity.isNullOrBlank()) {
                        var toast = Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT)
                        toast.show()
                    } else {
                        // Toggles the region grid, but only once a city is saved.
                        if (rvRegion.visibility == View.GONE) {
                            rvRegion.setVisible(true)
                        } else {
                            rvRegion.setVisible(false)
                        }
                    }
                }
                R.id.lytCurLoc -> {
                    // A blank curLoc means no fix yet, so a tap retries location instead of
                    // saving.
                    if (curLoc.isBlank()) {
                        initLoc()
                    } else {
                        LoginUtils.saveCity(curLoc)
                        LoginUtils.saveRegion("")
                        LoginUtils.saveProvince(CityListLoader.getInstance().getProviceByCity(curLoc))
                        Bus.send(LocationChangeEvent())
                        finish()
                    }
                }
            }

        }


        rvCity.adapter = adapterSale
        rvCity.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvCity.addItemDecoration(F7F7F7_DividerItem(this))

        // convert reads listRegion only when rows are bound, which happens after initView has
        // assigned it.
        listRegion = ArrayList()
        adapterRegion = object :
            BaseQuickAdapter<CityInfoBean, BaseViewHolder>(R.layout.layout_city_region, listRegion) {
            override fun convert(helper: BaseViewHolder, item: CityInfoBean) {
                helper.setText(R.id.tvName, item.name)
                val lytRoot = helper.getView<View>(R.id.lytRoot)
                lytRoot.isSelected = item.isSelected
            }

        }
        adapterRegion.setOnItemClickListener { adapter, view, position ->
            if (listRegion[position].name == "全城") {
                LoginUtils.saveRegion("")
            } else {
                LoginUtils.saveRegion(listRegion[position].name)
            }
            Bus.send(LocationChangeEvent())
            finish()
        }
        rvRegion.adapter = adapterRegion
        rvRegion.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * Prepends the whole-city entry and marks the saved region as selected. With a blank region,
     * the prepended entry is selected; with region "X", the row named X is selected instead.
     */
    private fun modifyRegionList(region: String?) {
        var bean = CityInfoBean("", "全城", "")
        if (region.isNullOrBlank()) {
            bean.isSelected = true
        }
        listRegion.add(0, bean)
        for (item in listRegion) {
            if (item.name == region) {
                item.isSelected = true
            }
        }

        adapterRegion.notifyDataSetChanged()
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private fun filterData(filterStr: String?) {

        // A blank query restores the full list. Otherwise the header is always kept, and every
        // other row, letter rows included, is kept only when its name contains the query as a
        // case-sensitive substring.
        listSale.clear()
        if (filterStr.isNullOrBlank()) {
            listSale.addAll(orginlistSale)
        } else {
            for (sortModel in orginlistSale) {
                if (sortModel.type == 2) {
                    listSale.add(sortModel)
                    continue
                }
                val name: String = sortModel.name
                if (name.contains(filterStr)) {
                    listSale.add(sortModel)
                }
            }
        }
        adapterSale.notifyDataSetChanged()
    }

    /**
     * The permission request uses code 4444, and onPermissionsGranted matches that code to call
     * initLoc again.
     */
    private fun initLoc() {
        val perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (EasyPermissions.hasPermissions(this, *perms)) {
            LocationUtil.getInstance().initLocation(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    try {
                        if (location != null) {
                            val longitude: Double
                            val latitude: Double
                            longitude = location.getLongitude()
                            latitude = location.getLatitude()
                            val address: String = location.getAddrStr()
                            LoginUtils.saveLocation(
                                Location(
                                    longitude, latitude, address,
                                    location.getProvince(), location.getCity()
                                )
                            )
                            curLoc = location.city
                        }
                        // initData also runs for a null location, rebuilding the rows with the
                        // previous curLoc. If an exception is thrown, it is logged and initData is
                        // skipped for that callback.
                        initData()
                    } catch (e: Exception) {
                        Log.e("initLocation", e.message)
                    }
                }
            }).start()

        } else {
            // 请求权限
            EasyPermissions.requestPermissions(
                this, "你好,应用需要获取您的定位权限。你能允许吗?",
                4444, *perms
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {


    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only the code used by initLoc restarts location; other codes are ignored.
        when (requestCode) {
            4444 -> {
                initLoc()
            }
        }
    }

    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    fun getPositionForSection(section: String): Int {
        // Scans listSale, which is the filtered list, and returns the first index whose
        // sortLetters equals section. It returns -1 when no row matches, e.g. when the search
        // hides that letter, and the sidebar listener then skips scrolling.
        for (i in 0 until listSale.size) {
            val sortStr: String? = listSale[i].sortLetters
            if (sortStr?.equals(section) ?: false) {
                return i
            }
        }
        return -1
    }


    override fun injectComponent() {
        DaggerUserComponent.builder()
            .activityComponent(mActivityComponent)
            .userModule(UserModule())
            .build()
            .inject(this)
        // mPresenter must have been set by inject above, otherwise the !! throws.
        mPresenter!!.setMView(this)
    }
}
