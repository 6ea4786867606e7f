/*
 * Bundles six non-null lists of banners, goods, case categories, cases, sellers and questions.
 */
package com.fendavex.yabai.data.entity

data class IndexData(
    var banners: List<BannerBean>,
    var goods: List<GoodInfo>,
    var case_categories: List<Category>,
    var cases: List<CaseInfo>,
    var sellers: List<SellerInfo>,
    var questions: List<QuestionInfo>
)
