/*
 * Holds a comment, its author, and its replies as a tree of the same type.
 */
package com.fendavex.yabai.data.entity

data class CaseComment(
    var id: Int,
    var pid: Int,
    var example_id: Int,
    var user_id: Int,
    var content: String,
    var created_at: Long,
    var user: UserData,
    var replies: MutableList<CaseComment>
)
