/*
 * Groups one store's detail data: a seller plus lists of promotions, goods, cases, evaluations,
 * questions and two separate doctor lists.
 */
package com.fendavex.yabai.data.entity

data class StoreInfoResult(
        var seller: SellerInfo,
        var promotions: List<Promotion>,
        var sales: List<GoodInfo>,
        var cases: List<CaseInfo>,
        var doctors_ys: List<DoctorInfo>,
        var doctors_zr: List<DoctorInfo>,
        var evaluations: List<EvaluationInfo>,
        var questions: List<QuestionInfo>)
