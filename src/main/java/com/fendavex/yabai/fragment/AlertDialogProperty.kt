/*
 * Exposes BlossomFragment's alertDialog as a zero-argument mutable Kotlin property reference. Its
 * get and set read and write that field on the bound receiver.
 */
package com.fendavex.yabai.fragment

import android.app.AlertDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AlertDialogProperty(receiver: BlossomFragment) :
    MutablePropertyReference0Impl(
        receiver,
        BlossomFragment::class.java,
        "alertDialog",
        "getAlertDialog()Landroid/app/AlertDialog;",
        0
    ) {
    /**
     * Casts the bound receiver back to BlossomFragment to reach the field.
     */
    override fun get() = (receiver as BlossomFragment).alertDialog

    /**
     * Any value that is not an AlertDialog, null included, throws.
     */
    override fun set(value: Any?) {
        (receiver as BlossomFragment).alertDialog = value as AlertDialog
    }
}
