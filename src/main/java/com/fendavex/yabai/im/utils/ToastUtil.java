/*
 * Shows a short toast through the application context rather than the context that was passed in.
 */
package com.fendavex.yabai.im.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void shortToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
