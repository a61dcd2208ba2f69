// Stand-in: Coil 2's utilities (coil.util's -Utils, internal in Coil) under the minified name va.h_2:
// a = the bitmap configs a transformation may produce (Coil's VALID_TRANSFORMATION_CONFIGS), d(dimension, scale) =
// the dimension in pixels, an undefined one being the extreme the scale allows (Coil's Dimension.toPx(scale)).
package va

import android.graphics.Bitmap
import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse

object h_2 {
    @JvmField val a: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

    @JvmStatic fun d(dimension: Dimension, scale: Scale): Int = dimension.pxOrElse {
        when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
