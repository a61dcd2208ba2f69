// Stand-in: foundation's TapGestureDetectorKt.awaitFirstDown under the minified name p1.s3_2 (suspend: Java
// callers pass the continuation last); `mask` is R8's `$default` mask, every caller takes the defaults.
package p1

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

object s3_2 {
    /** awaitFirstDown(requireUnconsumed = true, pass = Main): the first pointer that goes down. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic suspend fun c(scope: AwaitPointerEventScope, mask: Int = 3): PointerInputChange = firstDown(scope)

    // The scope restricts suspension to its own extensions: the call runs in a lambda with it as receiver.
    private val restricted: suspend AwaitPointerEventScope.() -> PointerInputChange = { awaitFirstDown() }
    @Suppress("UNCHECKED_CAST")
    private val firstDown = restricted as suspend (AwaitPointerEventScope) -> PointerInputChange
}
