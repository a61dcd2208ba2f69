// Stand-in: Coil 2's Bitmap.allocationByteCountCompat (internal to Kotlin) under the readable name
// bitmaputil.BitmapSizes: handed on to by reflection.
package bitmaputil

import android.graphics.Bitmap

object BitmapSizes {
    @JvmStatic
    fun allocationSize(bitmap: Bitmap): Int = allocation.invoke(null, bitmap) as Int

    private val allocation by lazy { Class.forName("coil.util.-Bitmaps").getMethod("getAllocationByteCountCompat", Bitmap::class.java) }
}
