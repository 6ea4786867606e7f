/*
 * Serializable record of a numeric id with its text content.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class SearchData(var id: Int,  var content: String):Serializable
