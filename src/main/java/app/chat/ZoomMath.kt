package app.chat

import android.graphics.Bitmap

/** The pinch-zoom arithmetic of a zoomable photo (ScreenContentLambda kind 3). Offsets are packed (x high, y low 32 bits). */
object ZoomMath {
    /** The packed offset a pan state holds (an r3.b_2). */
    @JvmStatic
    fun offsetOf(pan: androidx.compose.runtime.State<*>): Long = (pan.value as r3.b_2).a

    /**
     * [pan] kept within what the zoom lets the photo move: half the growth of the photo shown at [baseScale] and
     * zoomed by [scale], on each axis; without a photo, no pan.
     */
    @JvmStatic
    fun clampPan(pan: Long, baseScale: Float, scale: Float, bitmap: Bitmap?): Long {
        if (bitmap == null) return 0L
        val maxX = bitmap.width * baseScale * (scale - 1f) / 2f
        val maxY = bitmap.height * baseScale * (scale - 1f) / 2f
        val x = Float.fromBits((pan shr 32).toInt()).coerceIn(-maxX, maxX)
        val y = Float.fromBits((pan and 0xffffffffL).toInt()).coerceIn(-maxY, maxY)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
