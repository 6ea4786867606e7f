/*
 * Wraps one mutable AnswerInfo. Data-class equality falls through to AnswerInfo's own equals.
 */
package com.fendavex.yabai.event

import com.fendavex.yabai.data.entity.AnswerInfo

data class AnswerUpdateData(
        var answer: AnswerInfo
)
