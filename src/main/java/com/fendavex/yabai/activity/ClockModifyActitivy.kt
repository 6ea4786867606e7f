/*
 * Shows the activity_clock_modify_actitivy layout on creation and holds no other logic or state.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.os.Bundle

import com.fendavex.yabai.R

class ClockModifyActitivy : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_modify_actitivy)
    }
}
