/*
 * Has no members. Anything receiving one can react only to its type.
 */
package com.fendavex.yabai.event

class HappyRefresh
