/*
 * Holds one invitation record, with the invitee's details embedded as UserData.
 */
package com.fendavex.yabai.data.entity

data class MyInvitation(
    var id:Int,
    var user_id:Int,
    var created_at:Long,
    var invitee:UserData
)
