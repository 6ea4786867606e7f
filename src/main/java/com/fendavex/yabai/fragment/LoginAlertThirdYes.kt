/*
 * Yes-button handler that calls startLogin on the fragment held by its LoginAlertThird.
 */
package com.fendavex.yabai.fragment

import android.content.DialogInterface

internal class LoginAlertThirdYes(val alert: LoginAlertThird): (DialogInterface) -> Unit {
    override  fun invoke(it: DialogInterface){
        alert.indexFragment.startLogin()
    }
}
