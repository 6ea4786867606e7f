package com.prinoza.baselibrary.listener

import com.prinoza.baselibrary.data.PhotoResult

/**
 * Receives the pictures taken or picked on a photo screen.
 */
interface PhotoResultListener {
    fun takeSuccess(result: PhotoResult?)
}
