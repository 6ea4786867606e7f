package com.fendavex.yabai.data.entity

/**
 * 商城：商品一级分类
 * */
data class MallFirstCategory (
    var name: String,
    var icon:Int
)
