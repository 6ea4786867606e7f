package com.fendavex.yabai.push

/**
 * 推送通知附带的数据（极光的 extras、小米的 content，JSON）。跳转字段与系统消息 Message 相同：
 * 点开通知时按 jump_type 打开对应页面，value 是要打开的订单、店铺、活动等的 id 或网址。
 */
class PushMessage(
    var jump_type: Int = 0, // 跳转类型
    var value: String = "", // 订单Id、活动Id或网址
    var title: String = ""  // 消息标题（打开网页时作页面标题）
)
