/*
 * Holds no fields, so an instance can be told apart from other objects only by its class.
 */
package com.fendavex.yabai.event

class AnswerAddData
