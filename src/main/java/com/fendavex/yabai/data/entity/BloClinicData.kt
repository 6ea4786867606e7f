/*
 * Holds one clinic's record, with star and activity counts plus nested promotion and comment
 * lists, in a form Java serialization can write.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Serializing this object also writes both lists, so their element types must be Serializable too,
 * or writing throws NotSerializableException.
 */
data class BloClinicData(

    var id: Int,
    var seller_id: Int,
    var seller_name: String,
    var logo: String,
    var address: String,
    var stars: Int,
    var tel: String,
    var banners: String,
    var business_hours: String,
    var dentists_count: Int,
    var chairs_count: Int,
    var province: Int,
    var city: Int,
    var x: String,
    var y: String,
    var cbd: String,
    var founded_at: String,
    var square: String,
    var distance: Int,
    var is_yibao: Int,
    var comments_count: Int,
    var appointments_count: Int,
    var appointments_rank: Int,
    var promotion: List<BloClinicHuiData>,
    var desc: String,
    var comments: List<ClinicEvaluate>
) : Serializable
