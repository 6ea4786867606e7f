/*
 * Mutable data class holding a version string, title, content, url and an Int is_force value.
 */
package com.fendavex.yabai.data.entity

data class VersionEntity(
    var version: String,
    var title: String,
    var content: String,
    var is_force: Int,
    var url: String
)
