/*
 * Pairs one inviter with a count, as one entry of a ranking list.
 */
package com.fendavex.yabai.data.entity

data class RankList(
        var count: Int,
        var inviter: UserData
)
