/*
 * Has no fields or methods, so only its class is meaningful.
 */
package com.fendavex.yabai.event

class ClockDataRefresh
