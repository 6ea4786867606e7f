package com.fendavex.yabai.data.entity

/*
* 用户积分任务
*/

data class JifenTask(var id: Int, var name: String, var did: Int, var jf: Int)
