/*
 * Holds nothing, so only the class itself conveys meaning to whatever receives it.
 */
package com.fendavex.yabai.event

class OrderCommit
