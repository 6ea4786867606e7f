/*
 * Positive-button handler for the share alert; it opens ApplyForDistributionActivity through
 * Anko's startActivity without intent extras.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface
import org.jetbrains.anko.startActivity

internal class ShareDialogConfirm(private val owner: ShareDialogBuilder) : Function1<DialogInterface, Unit> {

    override fun invoke(it: DialogInterface) {
        owner.activity.startActivity<ApplyForDistributionActivity>()
    }
}
