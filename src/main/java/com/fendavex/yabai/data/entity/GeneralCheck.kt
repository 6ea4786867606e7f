/*
 * Serializable value holder; Java serialization succeeds only if the runtime lists in gs_desc and
 * gs_image are serializable too.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class GeneralCheck(
    var gs_id: String,
    var gs_name: String,
    var gs_desc: List<String>,
    var gs_content: String,
    var gs_image: List<String>,
    var gs_num: Int
) : Serializable
