/*
 * It reaches StoreHomeActivity through the wrapped StoreHomeOnClickDialog and calls startLogin
 * when the positive button is pressed.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

// "Yes" starts the login flow
class StoreHomeOnClickPositive(val onClick: StoreHomeOnClickDialog) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        onClick.activity.startLogin()
    }
}
