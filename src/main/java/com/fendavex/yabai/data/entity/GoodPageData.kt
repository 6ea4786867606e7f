package com.fendavex.yabai.data.entity

//商品详情页面抓取数据
data class GoodPageData(
    var goods: GoodInfo,
    var my_coupons: List<CouponInfo>,
    var recommended: List<GoodInfo>,
    var options: List<GoodOption>,
    var evaluations: List<EvaluationInfo>,
    var questions: List<QuestionInfo>
)
