package com.fendavex.yabai.data.entity

/**
 * A cell of a picture upload grid: type 0 is a picked picture at path, type 1 the "add" cell
 * (path empty).
 */
data class PictureAddEntity(
    var type: Int,
    var path: String
)
