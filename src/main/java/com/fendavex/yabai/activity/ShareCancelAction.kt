/*
 * A dialog callback that does nothing, used as the cancel choice.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

object ShareCancelAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        //no-op
    }
}
