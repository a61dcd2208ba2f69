// Stand-in: Media3's Util under the minified name j7.d0_2: a = SDK_INT, y = getTrackTypeString, i = constrainValue.
package j7

import androidx.media3.common.util.Util

object d0_2 {
    @JvmField val a: Int = Util.SDK_INT

    @JvmStatic fun y(trackType: Int): String = Util.getTrackTypeString(trackType)
    @JvmStatic fun i(value: Long, min: Long, max: Long): Long = Util.constrainValue(value, min, max)
}
