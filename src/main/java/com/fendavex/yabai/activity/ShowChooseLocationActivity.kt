/*
 * Lets the user pick a place name near their position and hands it back to the calling screen as
 * the activity result. The search centre starts from the saved location and is replaced whenever a
 * fresh location fix arrives once fine-location permission is held, and each change starts a new
 * search. An empty keyword runs a reverse geocode around the centre, and a keyword runs a nearby
 * place search sorted by distance. Both listener callbacks append their page to poiList, which
 * backs the adapter; the search button and pull-to-refresh clear it and restart at page 0, while
 * load-more asks for the next page. Tapping a row, the city label or mTvNotShowLocation finishes
 * with RESULT_OK and that text under the "Loaction" extra.
 */
package com.fendavex.yabai.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.poi.PoiSortType
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.data.Location
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.presenter.ShowNullPresenter
import com.fendavex.yabai.presenter.view.ShowNullView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.LocationUtil

import kotlinx.android.synthetic.main.activity_show_choose_location.*

import pub.devrel.easypermissions.EasyPermissions

class ShowChooseLocationActivity : BaseMvpActivity<ShowNullPresenter>(), ShowNullView, OnGetPoiSearchResultListener, OnGetGeoCoderResultListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Created and given its listener in onCreate and destroyed in onDestroy; keyword results come
     * back through onGetPoiResult.
     */
    private var mPoiSearch: PoiSearch? = null
    /**
     * Used only for empty-keyword searches; its answers arrive in onGetReverseGeoCodeResult, while
     * its forward-geocode callback is left empty.
     */
    private var mGeoCoder: GeoCoder? = null
    lateinit var cityName: String
    /**
     * Point every search is centred on; while it is null, searchNearbyProcess returns without
     * searching and the adapter cannot measure distances.
     */
    var center: LatLng? = null
    /**
     * Zero-based page number passed as pageNum; a new search sets it back to 0 and load-more adds
     * one.
     */
    var index = 0
    /**
     * Shared with the adapter as its data, so each callback appends rows and then notifies the
     * adapter.
     */
    private lateinit var poiList: MutableList<PoiInfo>
    private lateinit var adapterPoiInfo: BaseQuickAdapter<PoiInfo, BaseViewHolder>
    override fun injectComponent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_choose_location)
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch!!.setOnGetPoiSearchResultListener(this)
        mGeoCoder = GeoCoder.newInstance()
        mGeoCoder!!.setOnGetGeoCodeResultListener(this)
        mTvSearch.setOnClickListener {
            poiList.clear()
            adapterPoiInfo.notifyDataSetChanged()
            index = 0
            searchNearbyProcess(mEtDesc.text.toString(), index)
        }
        var location = LoginUtils.getLocation()
        if (location != null) {
            // The saved Location keeps longitude as x and latitude as y, matching the saveLocation
            // call below, while LatLng takes latitude first.
            center = LatLng(location.y, location.x)
            cityName = location.cityName
            mTvShowCity.visibility = View.VISIBLE
            mTvShowCity.text = cityName
            // Searches around the saved position at once, so the list can fill before a fresh fix
            // comes in.
            searchNearbyProcess(mEtDesc.text.toString(), index)
        }
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Request code 4444 is the one that onPermissionsGranted checks before starting location.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Already have permission, do the thing
            getLocation()
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "你好,应用需要获取您的定位权限。你能允许吗?",
                    4444, *perms)
        }
        srLocView.setOnRefreshListener {
            // Pull-to-refresh restarts the same way as the search button: empty list, page 0. The
            // refresh state ends at once, as load-more's does.
            srLocView.finishRefresh()
            poiList.clear()
            adapterPoiInfo.notifyDataSetChanged()
            index = 0
            searchNearbyProcess(mEtDesc.text.toString(), index)
        }
        srLocView.setOnLoadMoreListener {
            // The load-more state ends at once, and the page arrives later through a callback;
            // after page 0, for example, the next request asks for page 1 of 20 places.
            srLocView.finishLoadMore()
            index++
            searchNearbyProcess(mEtDesc.text.toString(), index)
        }
        mTvNotShowLocation.setOnClickListener {
            val intent = Intent()
            // Sends the label's own text; a caller must read the extra under the same "Loaction"
            // key.
            intent.putExtra("Loaction", mTvNotShowLocation.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mTvShowCity.setOnClickListener {
            val intent = Intent()
            intent.putExtra("Loaction", mTvShowCity.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        poiList = ArrayList()
        // The adapter holds the same list object as poiList, so clearing or appending to poiList
        // changes what it shows.
        adapterPoiInfo = object : BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.item_show_loc, poiList
        ) {
            override fun convert(helper: BaseViewHolder, item: PoiInfo?) {
                helper.setText(R.id.mTvLocationName, item!!.name).setText(R.id.mTvLocationAddr, item.address)
                // When a place reports distance 0 and a centre is known, the straight-line
                // distance from the centre is cut down to whole metres, so 152.8 shows as "152m";
                // otherwise the reported distance is shown as it is.
                if (item.distance == 0 && center != null) {
                    helper.setText(R.id.mTvLocationDistance, "${DistanceUtil.getDistance(center, item.location).toInt()}m")
                } else {
                    helper.setText(R.id.mTvLocationDistance, "${item.distance}m")
                }
            }
        }
        // position indexes poiList directly, since that list is the adapter's data.
        adapterPoiInfo.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            intent.putExtra("Loaction", poiList[position].name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        rv_view.adapter = adapterPoiInfo
        // One span in the vertical direction, so the rows form a single-column list.
        rv_view.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun initImmersionBar() {
        fullStatusBar()
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only request 4444 starts location; after a denial the screen keeps the saved location,
        // or runs no search if there is none.
        if (requestCode == 4444) {
            getLocation()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun getLocation() {
        // Every fix the listener receives saves it, moves the centre, shows the city and searches
        // again with the current index, which is not reset here.
        LocationUtil.getInstance().initLocation(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                if (bdLocation == null) return
                // The Location arguments are longitude, latitude, address, province and city, in
                // that order.
                LoginUtils.saveLocation(Location(bdLocation.longitude, bdLocation.latitude, bdLocation.addrStr, bdLocation.province, bdLocation.city))
                center = LatLng(bdLocation.latitude, bdLocation.longitude)
                cityName = bdLocation.city
                mTvShowCity.visibility = View.VISIBLE
                mTvShowCity.text = cityName
                // The places found around the saved location give way to those around the fix.
                poiList.clear()
                adapterPoiInfo.notifyDataSetChanged()
                searchNearbyProcess(mEtDesc.text.toString(), index)
            }
        }).start()
    }

    override fun onGetPoiResult(result: PoiResult?) {
        // Dismisses the loading indicator shown by searchNearbyProcess, whether or not the search
        // succeeded.
        hideLoading()
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            val builder = Toast.makeText(this, "未找到结果", Toast.LENGTH_SHORT)
            builder.show()
            // A new search emptied poiList: the list no longer shows the rows of the last one.
            adapterPoiInfo.notifyDataSetChanged()
        } else {
            // Appends rather than replaces, so load-more pages follow the rows already shown.
            poiList.addAll(result.allPoi)
            adapterPoiInfo.notifyDataSetChanged()
        }
    }

    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
    }

    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
    }

    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        // Same handling as onGetPoiResult, for the reverse-geocode search that empty keywords use.
        hideLoading()
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            val builder = Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
            builder.show()
            adapterPoiInfo.notifyDataSetChanged()
        } else {
            // A page with no places has no list.
            poiList.addAll(result.poiList.orEmpty())
            adapterPoiInfo.notifyDataSetChanged()
        }
    }

    /**
     * Chooses between two searches by whether the keyword is empty; both are centred on center,
     * use page index and take 20 places per page, and both report through listener callbacks.
     */
    fun searchNearbyProcess(keyWord: String, index: Int) {
        if (center == null) {
            return
        }
        // No loading indicator is shown when the activity is already finishing.
        if (isFinishing == false) {
            showLoading()
        }
        val nearbySearchOption: PoiNearbySearchOption
        if (keyWord.isEmpty()) {
            mGeoCoder!!.reverseGeoCode(ReverseGeoCodeOption().location(center).pageNum(index).pageSize(20))
        } else {
            // Keyword search within a 1000-metre radius of the centre, nearest places first.
            nearbySearchOption = PoiNearbySearchOption().keyword(keyWord)
                    .sortType(PoiSortType.distance_from_near_to_far).location(center)
                    .radius(1000).pageNum(index).pageCapacity(20).scope(1)
            mPoiSearch!!.searchNearby(nearbySearchOption)
        }
    }


    override fun onDestroy() {
        // Releases both search objects before the base class tears the activity down.
        mGeoCoder!!.destroy()
        mPoiSearch!!.destroy()
        super.onDestroy()
    }
}
