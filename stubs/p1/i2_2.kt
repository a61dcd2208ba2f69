// Stand-in: foundation's ScrollExtensionsKt under the minified name p1.i2_2: b(state, value) is
// ScrollableState.scrollBy(value), for a lazy-list state stand-in (v1.e0_2) or any real ScrollableState.
package p1

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

object i2_2 {
    /** scrollBy(value): the distance consumed. */
    @JvmStatic suspend fun b(state: Any, value: Float): Float = when (state) {
        is v1.e0_2 -> state.real.scrollBy(value)
        else -> (state as ScrollableState).scrollBy(value)
    }
}
