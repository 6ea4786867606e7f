/*
 * Has an empty body, so it holds no data and only its type distinguishes it.
 */
package com.fendavex.yabai.event

class LocationChangeEvent {
}
