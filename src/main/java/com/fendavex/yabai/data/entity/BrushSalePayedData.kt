package com.fendavex.yabai.data.entity

/**
 * Not Serializable, unlike the other brush entities, so Java serialization of it fails.
 */
data class BrushSalePayedData(
    var share_log_id: Int,//用户分享记录
    var commission: String,//佣金
    var is_give_money: Int,//是否提现
    var give_time: Long,//提现时间
    var add_time: Long,//购买时间
    var goods_image: String,//商品图片
    var goods_name: String,//商品名
    var total_price: String,//金额
    var nickname: String,//昵称
    var head_pic: String//头像
)
