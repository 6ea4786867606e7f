package com.fendavex.yabai.activity

import android.content.DialogInterface

// "No" just dismisses the dialog
object StoreHomeOnClickNegative : (DialogInterface) -> Unit {
    /**
     * Nothing to do; AlertDialog closes itself when a button is tapped.
     */
    override fun invoke(dialog: DialogInterface) {
    }
}
