// Stand-in: Coil 2's Bitmap.allocationByteCountCompat (internal) under the readable name bitmaputil.BitmapSizes.
package bitmaputil

import android.graphics.Bitmap

object BitmapSizes {
    @JvmStatic
    fun allocationSize(bitmap: Bitmap): Int = if (bitmap.isRecycled) 0 else bitmap.allocationByteCount
}
