/*
 * Groups one payload of three banner lists, four good lists, a store list and a category list,
 * plus an integer end_time.
 */
package com.fendavex.yabai.data.entity

data class HomeData(
    var top_banner: List<BannerEntity>,
    var middle_banner: List<BannerEntity>,
    var bottom_banner: List<BannerEntity>,
    var cheap_goods_list: List<ListGood>,
    var select_goods_list: List<ListGood>,
    var like_goods_list: List<ListGood>,
    var select_store_list: List<Store>,
    var goods_cate: List<MallChildCategory>,
    var seckill_goods_list: List<ListGood>,
    var end_time: Int
)
