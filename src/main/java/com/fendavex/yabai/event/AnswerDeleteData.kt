/*
 * Carries one mutable Int id. The generated equals, hashCode and copy use only that id.
 */
package com.fendavex.yabai.event

data class AnswerDeleteData(
        var id: Int
)
