package com.fendavex.yabai.data.entity

/**
 * 商铺详情：分类
 * */
data class MallSellerCategory (
    var id:Int,
    var name:String,
    var sel:Boolean
)
