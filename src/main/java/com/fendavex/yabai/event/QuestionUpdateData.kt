/*
 * Wraps one mutable QuestionInfo. Equality relies on QuestionInfo's own equals.
 */
package com.fendavex.yabai.event

import com.fendavex.yabai.data.entity.QuestionInfo

data class QuestionUpdateData(
        var question: QuestionInfo
)
