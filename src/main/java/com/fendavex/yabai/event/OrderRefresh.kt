/*
 * Has no fields, so instances differ only by reference.
 */
package com.fendavex.yabai.event

class OrderRefresh
