/*
 * Gives an alert builder a yes button that starts login on the held fragment and a no button with
 * an empty handler.
 */
package com.fendavex.yabai.fragment

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class LoginAlertSecond(val indexFragment: IndexFragment): (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.positiveButton(android.R.string.yes, LoginAlertSecondYes(this))
        alert.negativeButton(android.R.string.no, LoginAlertSecondNo)
    }
}
