/*
 * Carries one mutable Int id, which alone drives the generated equals and hashCode.
 */
package com.fendavex.yabai.event

data class QuestionDeleteData(
        var id: Int
)
