/*
 * Has no members, so it carries no data and only its class identifies it.
 */
package com.fendavex.yabai.event

class VaccineOrderRefresh
