/*
 * Has no members, so each instance carries no data and only its type carries meaning.
 */
package com.fendavex.yabai.event

class BindMobile
