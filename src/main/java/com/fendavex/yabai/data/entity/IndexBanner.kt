/*
 * Plain class, not data: equality is by identity, and defaults allow no-argument construction.
 */
package com.fendavex.yabai.data.entity

class IndexBanner(
    var title: String = "",
    var imgId: Int = 0
)
