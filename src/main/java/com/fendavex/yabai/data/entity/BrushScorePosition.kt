/*
 * Holds sixteen Int fields, loc1 to loc16; it must stay Serializable because the Serializable
 * BrushScoreData holds one in positions.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushScorePosition(
    var loc1: Int,
    var loc2: Int,
    var loc3: Int,
    var loc4: Int,
    var loc5: Int,
    var loc6: Int,
    var loc7: Int,
    var loc8: Int,
    var loc9: Int,
    var loc10: Int,
    var loc11: Int,
    var loc12: Int,
    var loc13: Int,
    var loc14: Int,
    var loc15: Int,
    var loc16: Int,
) : Serializable
