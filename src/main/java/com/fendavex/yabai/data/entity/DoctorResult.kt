/*
 * Bundles a ListDoctor list and a BannerEntity list in one mutable result.
 */
package com.fendavex.yabai.data.entity

data class DoctorResult(var doctor_list: List<ListDoctor>, var banner: List<BannerEntity>)
