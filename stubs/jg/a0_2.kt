// Stand-in: material-icons-extended icon getters under the minified holder jg.a0_2 (R8 merged icon
// files into it); each getter returns the real Material icon that its name and its callers' use show.
package jg

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FlashAuto
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.round

object a0_2 {
    /** Offset.round() on the packed value (R8 merged ui-unit's IntOffset helpers in here too): the packed IntOffset. */
    @JvmStatic fun i0(offset: Long): Long {
        val rounded = Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())).round()
        return (rounded.x.toLong() shl 32) or (rounded.y.toLong() and 0xffffffffL)
    }

    /** "Select more" button. */
    @JvmStatic fun K(): ImageVector = Icons.Filled.Add
    /** Selected step / selected option mark. */
    @JvmStatic fun M(): ImageVector = Icons.Filled.CheckCircle
    /** "Delete". */
    @JvmStatic fun O(): ImageVector = Icons.Filled.Delete
    /** Camera flash mode 0 ("Flash auto"). */
    @JvmStatic fun P(): ImageVector = Icons.Filled.FlashAuto
    /** Unselected option mark. */
    @JvmStatic fun V(): ImageVector = Icons.Filled.RadioButtonUnchecked

    /** firebase-firestore's Logger.doLog (R8 merged it here): level 1 is debug; the message is format with args. */
    @JvmStatic
    fun F(level: Int, tag: String, args: Array<Any?>, format: String) {
        val message = String.format(format, *args)
        if (level <= 1) android.util.Log.d("Firestore", "$tag: $message") else android.util.Log.w("Firestore", "$tag: $message")
    }
}
