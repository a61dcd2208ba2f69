// Stand-in: foundation's PressGestureScopeImpl (the press scope that detectTapGestures hands to onPress) under the
// minified name p1.d2_2: a PressGestureScope handing every call on to the real PressGestureScopeImpl.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package p1

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.unit.Density

open class d2_2 private constructor(internal val impl: PressGestureScopeImpl) : PressGestureScope by impl {
    /** PressGestureScopeImpl(density): density is the pointer input scope. */
    constructor(density: Density) : this(PressGestureScopeImpl(density))

    /** Called when a gesture is cancelled: awaitRelease throws, tryAwaitRelease returns false. */
    fun cancel() = impl.cancel()

    /** Called when the pointer is released: awaitRelease and tryAwaitRelease return. */
    fun release() = impl.release()

    /** Called when a new press starts: resets the released/cancelled state. */
    suspend fun reset() = impl.reset()
}
