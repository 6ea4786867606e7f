/*
 * Click handler for a no button; its body is empty, so it runs no code.
 */
package com.fendavex.yabai.fragment

import android.content.DialogInterface

internal object LoginAlertNo: (DialogInterface) -> Unit {
    override  fun invoke(it: DialogInterface){
    }
}
