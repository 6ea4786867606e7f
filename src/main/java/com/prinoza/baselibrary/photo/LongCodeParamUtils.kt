package com.prinoza.baselibrary.photo

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle

/**
 * The picker's white look: white bars with dark text and a dark status bar font, for the gallery
 * and for the crop screen.
 */
object LongCodeParamUtils {

    @JvmStatic
    fun getPicParameterStyle(context: Context): PictureParameterStyle = PictureParameterStyle().apply {
        isChangeStatusBarFontColor = true
        pictureStatusBarColor = ContextCompat.getColor(context, android.R.color.white)
        pictureTitleBarBackgroundColor = ContextCompat.getColor(context, android.R.color.white)
        pictureTitleTextColor = ContextCompat.getColor(context, android.R.color.black)
    }

    @JvmStatic
    fun getCropParameterStyle(context: Context): PictureCropParameterStyle = PictureCropParameterStyle(
        ContextCompat.getColor(context, android.R.color.white),
        ContextCompat.getColor(context, android.R.color.white),
        ContextCompat.getColor(context, android.R.color.black),
        true
    )
}
