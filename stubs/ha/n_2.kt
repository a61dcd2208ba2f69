// Stand-in: the paint Coil 2's decoders draw transformed bitmaps with (filtering and dithering), under the minified
// name ha.n_2: a = the paint.
package ha

import android.graphics.Paint

object n_2 {
    @JvmField val a = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
}
