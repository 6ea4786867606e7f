/*
 * Builds dialogs in code, with no layout file. createLoadingDialog stacks a spinner above a
 * message inside a rounded, translucent dark box and returns the dialog unshown, so showing and
 * dismissing it is left to the caller.
 */
package com.fendavex.yabai.im.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.prinoza.baselibrary.utils.DensityUtils;

/**
 * IM 界面的对话框。
 */
public class DialogCreator {

    /** 转圈加提示文字的加载框；返回键可关掉，点外面不关 */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 20dp of padding around the box, half of it (10dp) between the spinner and the text, and
        // a 120dp minimum width.
        int pad = DensityUtils.INSTANCE.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(DensityUtils.INSTANCE.dp2px(context, 120));
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, which is about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.INSTANCE.dp2px(context, 8));
        box.setBackground(bg);

        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);

        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the rounded box is visible, not the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
