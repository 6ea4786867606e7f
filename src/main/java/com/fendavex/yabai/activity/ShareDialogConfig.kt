package com.fendavex.yabai.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * Used as an Anko alert init block: yes runs ShareDialogYes with the activity, no runs
 * ShareDialogNo.
 */
class ShareDialogConfig(private val activity: BlossomShowRcActivity) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) {
        alertBuilder.apply {
            positiveButton(android.R.string.yes, ShareDialogYes(activity))
            negativeButton(android.R.string.no, ShareDialogNo)
        }
    }

}
