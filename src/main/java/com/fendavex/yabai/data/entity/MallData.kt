/*
 * Bundles the mall data: banners, categories, one seckill block, sellers, doctor lists and seller
 * categories.
 */
package com.fendavex.yabai.data.entity

data class MallData (
    var banners:List<BannerBean>,
    var apps:List<Category>,
    var seckill:SecKillBean,
    var sellers:List<SellerInfo>,
    var doctors_ys:List<DoctorInfo>,
    var doctors_zr:List<DoctorInfo>,
    var wellChoiceTypes:List<MallSellerCategory>
)
