/*
 * Has no state, so every instance is equivalent except by reference.
 */
package com.fendavex.yabai.event

class IndexRefresh
