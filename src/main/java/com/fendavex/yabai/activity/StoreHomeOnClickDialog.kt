package com.fendavex.yabai.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

// Adds the yes/no buttons of the login prompt shown by StoreHomeActivity
class StoreHomeOnClickDialog(val activity: StoreHomeActivity) : (AlertBuilder<out DialogInterface>) -> Unit {
    /**
     * Positive button gets this object so it can reach the activity.
     */
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.positiveButton(android.R.string.yes, StoreHomeOnClickPositive(this))
        builder.negativeButton(android.R.string.no, StoreHomeOnClickNegative)
    }
}
