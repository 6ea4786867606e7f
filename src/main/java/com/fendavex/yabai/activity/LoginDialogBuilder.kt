/*
 * Configures an Anko alert with yes and no buttons. Yes calls the activity's startLogin through
 * LoginDialogConfirm, and no runs an empty handler.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class LoginDialogBuilder(val activity: ProductDetailActivity) : Function1<AlertBuilder<out DialogInterface>, Unit> {

    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.positiveButton(android.R.string.yes, LoginDialogConfirm(this))
        builder.negativeButton(android.R.string.no, LoginDialogCancel)
    }
}
