/*
 * Holds one spec: its id, type id, name and child entries.
 */
package com.fendavex.yabai.data.entity

data class GoodSpec(
    var id: String,
    var type_id: String,
    var name: String,
    var child: List<SpecChild>
)
