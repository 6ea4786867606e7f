/*
 * Has no state at all. Every instance is interchangeable apart from object identity.
 */
package com.fendavex.yabai.event

class ChatUnreadRefresh
