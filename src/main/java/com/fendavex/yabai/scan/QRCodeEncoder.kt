package com.fendavex.yabai.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Makes QR code pictures (zxing), optionally with a logo in the middle.
 */
object QRCodeEncoder {

    /**
     * A size × size QR code of content in foregroundColor on white. The logo, when given, covers
     * the middle fifth; the highest error correction keeps the code readable under it. Null when
     * the content can't be encoded.
     */
    @JvmStatic
    fun syncEncodeQRCode(content: String, size: Int, foregroundColor: Int, logo: Bitmap?): Bitmap? {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "utf-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix.get(x, y)) foregroundColor else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        return if (logo == null) bitmap else addLogo(bitmap, logo)
    }

    private fun addLogo(code: Bitmap, logo: Bitmap): Bitmap {
        if (logo.width <= 0 || logo.height <= 0) return code
        val result = code.copy(Bitmap.Config.ARGB_8888, true)
        val side = code.width / 5
        val left = (code.width - side) / 2
        val top = (code.height - side) / 2
        Canvas(result).drawBitmap(logo, null, Rect(left, top, left + side, top + side), null)
        return result
    }
}
