/*
 * Caches login state, the auth token, location, province, city, region and filter data in memory,
 * backed by AppPrefsUtils. Each save method sets the field and writes its preference key. Each
 * getter returns the field and reads the preference only when the field is false, blank or null.
 * Some getters then substitute fixed defaults. Location and filter data are stored as JSON through
 * JsonTools. saveLocation sets province and city in memory but persists only the "location" key,
 * so after a restart getProvince and getCity read their own keys instead.
 */
package com.prinoza.baselibrary.utils

import com.prinoza.baselibrary.data.Location
import com.prinoza.baselibrary.data.filter.FilterData
import com.kotlin.base.utils.AppPrefsUtils

object LoginUtils{

    private var loginStatus = false
    private var token:String = ""
    private var province:String = ""
    private var city:String = ""
    private var region:String = ""
    private var longitude: String = ""
    private var latitude = ""
    private var address = ""
    private var location:Location? = null
    private var filterData:FilterData? = null

    fun saveLoginStatus(status:Boolean, auth:String){
        loginStatus = status
        token = auth
        AppPrefsUtils.putBoolean("login_status", status)
        AppPrefsUtils.putString("auth", auth)
    }

    /**
     * Only a false cached value triggers a preference read, so once true is cached it is returned
     * without checking storage again.
     */
    fun getLoginStatus():Boolean{
        if(!loginStatus){
            loginStatus = AppPrefsUtils.getBoolean("login_status")
        }
        return loginStatus
    }

    /**
     * A blank token is re-read from "auth" on every call until a non-blank value is found.
     */
    fun getAuthId():String{
        if(token.isBlank()){
            token = AppPrefsUtils.getString("auth")
        }
        return token
    }

    fun saveLocation(loc:Location){
        this.location = loc
        province = loc.provinceName
        city = loc.cityName
        longitude = loc.x.toString()
        latitude = loc.y.toString()
        address = loc.address

        val json = JsonTools.bean2Json(loc)
        AppPrefsUtils.putString("location", json)
    }

    /**
     * Lookup order is the memory field, then parsed JSON from "location", then a fixed default.
     * The default is cached only in memory and never written to preferences.
     */
    fun getLocation():Location{
        if(location == null){
            val json = AppPrefsUtils.getString("location")
            if(json != null && json.isNotBlank()){
                val loc = JsonTools.json2BeanObject(json, Location::class.java)
                if(loc != null){
                    location = loc as Location
                }
            }
        }
        // Fall back to a default location when nothing is stored
        if(location == null){
            location = Location(114.250205,30.581494,"示例地址", "湖北省","武汉市")
        }
        return location!!
    }

    /**
     * Delegates to getLocation when nothing is cached, so the stored location or the default is
     * loaded here.
     */
    fun getLocationX():Double{
        if(location == null){
            location = getLocation()
        }
        return  location?.x ?: 114.250205
    }

    fun getLocationY():Double{
        if(location == null){
            location = getLocation()
        }
        return location?.y ?:30.581494
    }

    fun saveProvince(pro:String){
        province = pro
        AppPrefsUtils.putString("province", pro)
    }

    /**
     * A blank stored value falls back to a fixed province that is cached in memory but not saved.
     */
    fun getProvince():String{

        if(province.isBlank()){
            province = AppPrefsUtils.getString("province")
        }
        if(province.isBlank()){
            province = "湖北省"
        }
        return province
    }

    fun saveCity(ci:String){
        city = ci
        AppPrefsUtils.putString("city", ci)
    }

    fun getCity():String{
        if(city.isBlank()){
            city = AppPrefsUtils.getString("city")
        }
        if(city.isBlank()){
            city = "武汉市"
        }
        return city
     }

    fun saveRegion(re:String){
        region = re
        AppPrefsUtils.putString("region", re)
    }

    /**
     * Unlike getProvince and getCity, this has no default and may return a blank string.
     */
    fun getRegion():String{
        if(region.isBlank()){
            region = AppPrefsUtils.getString("region")
        }
        return region
    }

    /**
     * Passing null writes an empty string, which getFilterData treats as nothing stored.
     */
    fun saveFilterData(filterData: FilterData?) {
        this.filterData = filterData
        var json = ""
        if (filterData != null) {
            json = JsonTools.bean2Json(filterData)
        }
        AppPrefsUtils.putString("filter_data", json)
    }

    /**
     * Returns null when nothing is stored or parsing yields null. In that case preferences are
     * read again on each call.
     */
    fun getFilterData(): FilterData? {
        if (filterData == null) {
            val json = AppPrefsUtils.getString("filter_data")
            if (!json.isNullOrBlank()) {
                val data = JsonTools.json2BeanObject(json, FilterData::class.java)
                if (data != null) {
                    filterData = data as FilterData
                }
            }
        }
        return filterData
    }
}
