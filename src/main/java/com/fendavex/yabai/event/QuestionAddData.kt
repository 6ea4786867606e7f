/*
 * Has no state, so every instance is equivalent apart from object identity.
 */
package com.fendavex.yabai.event

class QuestionAddData
