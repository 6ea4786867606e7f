/*
 * Plain data holder, not Serializable; type and is_on are bare Ints, so the class itself checks no
 * allowed values.
 */
package com.fendavex.yabai.data.entity

data class BusinessStatus(var id: Int,
                          var logo: String,
                          var name: String,
                          var zizhi_image: String,
                          var desc: String,
                          var type: Int,
                          var is_on: Int)
