/*
 * Models an answer to a question, with its author and question nested inside.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Java serialization also writes the nested user and question, so those types must be serializable
 * too; images may be null.
 */
data class AnswerInfo(
    var id: Int,
    var user_id: Int,
    var question_id: Int,
    var content: String,
    var images: List<String>?,
    var created_at: Long,
    var zans_count: Int,
    var is_zan: Int,
    var user: UserData,
    var question: QuestionInfo,
): Serializable
