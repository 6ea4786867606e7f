package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Java serialization also writes seller, customer and each element of items, so their types must
 * be serializable too, or writing fails with NotSerializableException. Every field is non-null.
 */
data class OrderDetail(
    //ID
    var id: String,
    //订单编号
    var trade_no: String,
    //配送类型
    var type: Int,
    //商家ID
    var seller_id: Int,
    //用户ID
    var user_id: Int,
    //订单状态
    var state: Int,
    //收货人 / 联系人
    var consignee: String,
    //收货电话
    var mobile: String,
    //收货-省
    var province: String,
    //收货-市
    var city: String,
    //收货-州县
    var district: String,
    //收货详情地址
    var address: String,
    //备注
    var note: String,
    //支付方式
    var paid_by: String,
    //支付时间
    var paid_at: Long,
    //合计
    var total: Int,
    //抵扣的哇币
    var coins: Int,
    //优惠总金额
    var discount: Int,
    //实付总计
    var real_total: Int,
    //配送方式
    var delivery_type: String,
    //配送费
    var delivery_fee: Int,
    //物流公司
    var delivery_name: String,
    //运送单号
    var delivery_sn: String,
    //是否已评价
    var is_evaluated: Int,
    //积分
    var total_point: Int,
    //更新时间
    var updated_at: Long,
    //创建时间
    var created_at: Long,
    //卖家信息
    var seller: SellerInfo,
    //收货人信息(用户信息)
    var customer: UserData,
    //订单商品
    var items: List<OrderGoodItem>
): Serializable
