/*
 * Fills in the buttons of an Anko alert shown after a permission is denied: "yes" opens this app's
 * system details settings page, and "no" only closes the dialog.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.AlertBuilder

class PermissionDeniedAlert(private val activity: BlossomShowRcActivity) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.apply {
            positiveButton(android.R.string.yes) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The "package:" URI names which app's settings page the intent opens.
                val uri = Uri.parse("package:${activity.packageName}")
                intent.data = uri
                activity.startActivity(intent)
            }

            // The empty block means the button's own dismissal is the only effect.
            negativeButton(android.R.string.no) {

            }
        }
    }
}
