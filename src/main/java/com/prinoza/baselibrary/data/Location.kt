package com.prinoza.baselibrary.data

import java.io.Serializable

/**
 * @desc 地理位置实体
 */
data class Location (
        /**经纬度*/
        var x: Double,
        var y: Double,
        /**地址*/
        var address: String,
        /**省份*/
        var provinceName: String,
        /**城市*/
        var cityName: String,
) : Serializable {

}
