/*
 * Holds one name paired with a URL string.
 */
package com.fendavex.yabai.data.entity

data class H5Url(
    var name: String,
    var url: String
)
