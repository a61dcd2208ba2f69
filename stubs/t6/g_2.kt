// Stand-in: androidx.exifinterface's ExifInterface (what Coil 2 reads an image's orientation with) under the minified
// name t6.g_2, built from a stream: d(default, tag) = getAttributeInt(tag, default); t = the orientation tag.
package t6

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

class g_2(stream: InputStream) : ExifInterface(stream) {
    fun d(defaultValue: Int, tag: String): Int = getAttributeInt(tag, defaultValue)

    companion object {
        @JvmField val t: String = TAG_ORIENTATION
    }
}
