/*
 * Graphics-layer setup lambda. It applies a conditional lift through c and the same scaled value
 * through both m and n. It unpacks the pivot into two floats for y and z, and passes z높이 to k.
 */
package app.chat

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class GraphicsLayerUpdate(
    val scaled: Float,
    val pivot: Long,
    val z높이: Float,
    val touched: MutableState<Boolean>,
    val marked: MutableState<Boolean>,
    val 미디어URI: MutableState<Uri?>,
    val lift: State<Float>,
) : (s3.r0_2) -> Unit {
    override fun invoke(p1: s3.r0_2): Unit {
        val graphicsLayerScope = p1
        // Lift applies only when nothing is touched or marked, or when no media URI is set. For
        // example, touched true with a URI set gives 0.
        graphicsLayerScope.c(if (!touched.value && !marked.value || 미디어URI.value == null) lift.value else 0.0f)
        graphicsLayerScope.m(scaled)
        graphicsLayerScope.n(scaled)
        // pivot packs two floats: x in the high 32 bits, y in the low 32 bits
        graphicsLayerScope.y(Float.fromBits((pivot shr 32).toInt()))
        // For example, pivot 0x3F800000_00000000 yields 1.0f for y and 0.0f for z.
        graphicsLayerScope.z(Float.fromBits((pivot and 0xffffffffL).toInt()))
        graphicsLayerScope.k(z높이)
    }
}
