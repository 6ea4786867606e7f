package com.fendavex.yabai.util

import com.fendavex.yabai.data.entity.CityInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinoza.baselibrary.common.BaseApplication
import java.io.InputStreamReader

/**
 * China's provinces, their cities and the cities' districts, read once from the asset
 * city_data.json: `[{"name": province, "cityList": [{"name": city, "cityList": [{"name": district}]}]}]`.
 * A municipality (北京市) is its own single city. Without the asset every list is empty.
 */
class CityListLoader private constructor() {

    /** A province, city or district; cityList holds the level below (empty for districts). */
    class Region(val name: String, val cityList: List<Region>)

    private val provinces: List<Region> by lazy { load() }

    private fun load(): List<Region> = try {
        BaseApplication.context.assets.open(ASSET).use { input ->
            val type = object : TypeToken<List<Region>>() {}.type
            val parsed: List<Region>? = Gson().fromJson(InputStreamReader(input, Charsets.UTF_8), type)
            parsed.orEmpty().map(::complete)
        }
    } catch (e: Exception) {
        emptyList()
    }

    /** The region with the fields that the file leaves out (a district's cityList) filled in. */
    private fun complete(region: Region): Region {
        val name: String? = region.name
        val below: List<Region>? = region.cityList
        return Region(name ?: "", below.orEmpty().map(::complete))
    }

    /** Provinces → cities → districts, for the three-column address picker. */
    fun getProListData(): List<Region> = provinces

    /** Every city of every province as a city row (type 0) of the city list; a new list each time. */
    val cityListData: List<CityInfoBean>
        get() = provinces.flatMap { it.cityList }.map { city -> CityInfoBean().also { it.name = city.name } }

    /** The districts of the named city as rows (type 0); empty when the city is unknown. */
    fun getRegionByCity(city: String): List<CityInfoBean> =
        findCity(city)?.cityList.orEmpty().map { district -> CityInfoBean().also { it.name = district.name } }

    /** The province that holds the named city, or "" when the city is unknown. */
    fun getProviceByCity(city: String): String =
        provinces.firstOrNull { province -> province.cityList.any { it.name == city } }?.name ?: ""

    private fun findCity(city: String): Region? =
        provinces.asSequence().flatMap { it.cityList.asSequence() }.firstOrNull { it.name == city }

    companion object {
        private const val ASSET = "city_data.json"
        private val shared by lazy { CityListLoader() }

        @JvmStatic
        fun getInstance(): CityListLoader = shared
    }
}
