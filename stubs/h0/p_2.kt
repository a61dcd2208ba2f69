// Stand-in: an R8-merged holder under the minified name h0.p_2, whose members come from several libraries; each
// hands on to the served one: y = the Material Mic icon (the conference's microphone control); l_2 = the cache
// of a built icon (the fullscreen icon that ProfileEditContent builds once); i = the same for ContactEditContent's ChatBubble icon;
// e = activity-compose's PredictiveBackHandler(enabled, onBack) in lowered form (the photo viewer's back gesture);
// f = activity-compose's one composable without parameters, ReportDrawn(), in lowered form (the display picture's).
package h0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.graphics.vector.ImageVector

object p_2 {
    @JvmStatic fun y(): ImageVector = Icons.Filled.Mic
    @JvmField var l_2: ImageVector? = null
    @JvmField var i: ImageVector? = null

    /** ReportDrawn() */
    @JvmStatic
    fun f(changed: Int, composer: androidx.compose.runtime.Composer) =
        x2.ComposeBridge.call(composer, changed) { androidx.activity.compose.ReportDrawn() }

    /** PredictiveBackHandler(enabled, onBack): [onBack] is a suspend (Flow<BackEventCompat>) -> Unit in compiled form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(changed: Int, onBack: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, enabled: Boolean) =
        x2.ComposeBridge.call(composer, changed) {
            val handler = onBack as suspend (kotlinx.coroutines.flow.Flow<androidx.activity.BackEventCompat>) -> Unit
            androidx.activity.compose.PredictiveBackHandler(enabled) { events -> handler(events) }
        }

    /** The pager snap's isScrollingForward(state, velocity) (private in foundation's PagerSnapLayoutInfoProvider.kt). */
    @JvmStatic
    fun A(state: z1.x_2, velocity: Float): Boolean =
        snapHelper("isScrollingForward", java.lang.Float.TYPE).invoke(null, state.real, velocity) as Boolean

    /** The pager snap's dragGestureDelta(state) (private there as well): the drag so far along the pager's axis. */
    @JvmStatic
    fun l(state: z1.x_2): Float = snapHelper("dragGestureDelta").invoke(null, state.real) as Float

    private fun snapHelper(name: String, vararg more: Class<*>): java.lang.reflect.Method =
        Class.forName("androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt")
            .getDeclaredMethod(name, androidx.compose.foundation.pager.PagerState::class.java, *more)
            .apply { isAccessible = true }

    /** firebase-firestore's EncodedPath.encode (R8 merged it here): each segment with NUL and the escape character
     *  escaped, each followed by the separator. */
    @JvmStatic
    fun m(path: com.google.firebase.firestore.model.ResourcePath): String {
        val out = StringBuilder()
        for (segment in path.segments) {
            for (ch in segment) {
                when (ch) {
                    '\u0000' -> out.append('\u0001').append('\u0010')
                    '\u0001' -> out.append('\u0001').append('\u0011')
                    else -> out.append(ch)
                }
            }
            out.append('\u0001').append('\u0001')
        }
        if (path.segments.isEmpty()) out.append('\u0001').append('\u0001')
        return out.toString()
    }
}
