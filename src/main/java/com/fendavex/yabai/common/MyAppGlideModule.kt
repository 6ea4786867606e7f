/*
 * Declares the app's Glide module without adding options or components.
 */
package com.fendavex.yabai.common

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule(){}
