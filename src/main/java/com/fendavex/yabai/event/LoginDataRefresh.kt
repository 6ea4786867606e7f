/*
 * Has no members, so any instance is interchangeable with another apart from identity.
 */
package com.fendavex.yabai.event

class LoginDataRefresh
