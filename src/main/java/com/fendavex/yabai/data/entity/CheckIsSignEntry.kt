/*
 * Data holder pairing an integer apply value with mutable url and title strings.
 */
package com.fendavex.yabai.data.entity

data class CheckIsSignEntry(
    var apply: Int,
    var url: String,
    var title: String
)
