/*
 * Builds a non-cancelable AlertDialog around the activity's shared alertView. The factory is a
 * function object, so the caller creates the dialog only when it calls the factory.
 */
package com.fendavex.yabai.activity

import androidx.appcompat.app.AlertDialog
import com.prinoza.baselibrary.widgets.CodeView.VerificationCodeView
import com.fendavex.yabai.R

internal class AlertDialogFactory(private val activity: OrderDetailActivity) : () -> AlertDialog {
    override fun invoke(): AlertDialog {
        return AlertDialog.Builder(activity).apply {//创建对话框
            setView(activity.alertView)//设置自定义的布局
            setCancelable(false)
            // Clearing the input on dismiss means the verification code view starts empty the next
            // time the same alertView is shown.
            setOnDismissListener {
                activity.alertView.findViewById<VerificationCodeView>(R.id.verificationcodeview).clearInputContent()
            }
        }.create()
    }
}
