/*
 * Holds an upload token string together with a path; both properties are mutable.
 */
package com.fendavex.yabai.data.entity

data class QiNiuToken(var upToken:String,var path:String)
