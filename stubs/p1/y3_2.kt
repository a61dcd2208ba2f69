// Stand-in: foundation's TransformGestureDetectorKt under the minified name p1.y3_2: f(event) is calculateZoom.
package p1

import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.PointerEvent

object y3_2 {
    /** PointerEvent.calculateZoom(). */
    @JvmStatic fun f(event: PointerEvent): Float = event.calculateZoom()
}
