/*
 * Negative-button handler for LoginDialogBuilder3's alert; invoking it does nothing.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

internal object LoginDialogCancel3 : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface) {
    }

}
