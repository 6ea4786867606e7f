package com.fendavex.yabai.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * Used as an Anko alert init block: yes runs ShareLoginAction with the activity, no runs
 * ShareDialogCancel.
 */
class ShareDialogConfig(private val activity: BlossomShowRcActivity) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) {
        alertBuilder.apply {
            positiveButton(android.R.string.yes, ShareLoginAction(activity))
            negativeButton(android.R.string.no, ShareDialogCancel)
        }
    }

}
