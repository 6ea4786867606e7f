/*
 * Has no members and carries no data. Only its type matters.
 */
package com.fendavex.yabai.event

class PersonDataRefresh
