/*
 * Holds one question on a goods item: asker, seller, text, answer count and one featured answer.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Only images is nullable; every other field must be supplied non-null.
 */
data class QuestionInfo(var id: Int,
                        var user_id: Int,
                        var user: UserData,
                        var goods_id: Int,
                        var seller_id: Int,
                        var content: String,
                        var images:List<String>?,
                        var created_at: Long,
                        var answers_count: Int,
                        var hotAnswer:AnswerInfo
) : Serializable
