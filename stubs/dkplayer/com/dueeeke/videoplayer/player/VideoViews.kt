// Plain stand-in for the DKVideoPlayer video player (a media player that cannot play here): lets the app's code run.
package com.dueeeke.videoplayer.player

import android.content.Context

/**
 * Lets Kotlin callers write `VideoView(context)` without a type argument (Kotlin cannot infer the
 * player type from a `VideoView<*>` target); `VideoView<SomePlayer>(context)` still calls the
 * constructor.
 */
fun VideoView(context: Context): VideoView<AbstractPlayer> = VideoView<AbstractPlayer>(context)
