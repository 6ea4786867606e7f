/*
 * Groups a mutable list of Diary entries under one time string.
 */
package com.fendavex.yabai.data.entity

data class MyDiary(
    var time:String,
    var data:MutableList<Diary>
)
