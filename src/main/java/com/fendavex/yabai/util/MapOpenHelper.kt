/*
 * Builds a driving-directions link for each of three map apps from one LocationModel and keeps
 * only the links some installed app can resolve. It then starts the single match directly, offers
 * a dialog when there are several, or falls back to a chooser for a generic geo: link when there
 * are none. The string coordinates are parsed first. Baidu's link gets them as parsed, while the
 * other two links and the geo: fallback get the result of bd09ToGcj02. Nothing is kept between
 * calls.
 */
package com.fendavex.yabai.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.fendavex.yabai.data.entity.LocationModel
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Hands a destination to a map app for directions. The stores' coordinates are Baidu's (BD-09);
 * the other apps get them converted to GCJ-02. With several map apps the user picks one; with
 * none, any app that opens a geo: link is offered.
 */
object MapOpenHelper {

    /**
     * Each intent gets one of these packages through setPackage, so it can resolve only in that
     * app, and resolveActivity returns null when that app can't take it.
     */
    private const val BAIDU = "com.baidu.BaiduMap"
    private const val GAODE = "com.autonavi.minimap"
    private const val TENCENT = "com.tencent.map"

    @JvmStatic
    fun openMap(activity: Activity, destination: LocationModel) {
        val lat = destination.lat?.toDoubleOrNull()
        val lng = destination.lng?.toDoubleOrNull()
        if (lat == null || lng == null) {
            Toast.makeText(activity, "暂无位置信息", Toast.LENGTH_SHORT).show()
            return
        }
        // Uri.encode escapes the name, so characters such as "|" or "&" can't split the query
        // strings built below.
        val name = destination.localName ?: ""
        // The pair comes back as (latitude, longitude), in that order.
        val (gLat, gLng) = bd09ToGcj02(lat, lng)
        // The order of this list is the order of the dialog's items; each entry pairs the label
        // shown with the intent to start.
        val apps = listOf(
            "百度地图" to Intent(Intent.ACTION_VIEW, Uri.parse(
                "baidumap://map/direction?destination=latlng:$lat,$lng|name:${Uri.encode(name)}&coord_type=bd09ll&mode=driving"
            )).setPackage(BAIDU),
            "高德地图" to Intent(Intent.ACTION_VIEW, Uri.parse(
                "amapuri://route/plan/?dlat=$gLat&dlon=$gLng&dname=${Uri.encode(name)}&dev=0&t=0"
            )).setPackage(GAODE),
            "腾讯地图" to Intent(Intent.ACTION_VIEW, Uri.parse(
                "qqmap://map/routeplan?type=drive&to=${Uri.encode(name)}&tocoord=$gLat,$gLng"
            )).setPackage(TENCENT)
        ).filter { it.second.resolveActivity(activity.packageManager) != null }

        when (apps.size) {
            0 -> {
                // Both the point and the label use the converted coordinates, with the place name
                // in parentheses after them.
                val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$gLat,$gLng?q=$gLat,$gLng(${Uri.encode(name)})"))
                if (geo.resolveActivity(activity.packageManager) != null) {
                    // The chooser asks every time rather than letting a remembered default open
                    // it.
                    activity.startActivity(Intent.createChooser(geo, "选择地图"))
                } else {
                    Toast.makeText(activity, "未检测到地图应用，请先安装地图", Toast.LENGTH_SHORT).show()
                }
            }
            // With exactly one app there is nothing to choose, so it opens without a dialog.
            1 -> activity.startActivity(apps[0].second)
            else -> AlertDialog.Builder(activity)
                .setTitle("选择地图")
                .setItems(apps.map { it.first }.toTypedArray()) { _, which -> activity.startActivity(apps[which].second) }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /** Baidu's BD-09 coordinates to the GCJ-02 ones that other Chinese map apps use. */
    private fun bd09ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
        // Removes BD-09's fixed offset from the point, corrects its radius and angle in polar form
        // with small sine and cosine terms of frequency k, and converts back.
        val k = Math.PI * 3000.0 / 180.0
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * k)
        val theta = atan2(y, x) - 0.000003 * cos(x * k)
        // The latitude is z·sin θ and the longitude z·cos θ, returned in the (lat, lng) order
        // openMap destructures.
        return Pair(z * sin(theta), z * cos(theta))
    }
}
