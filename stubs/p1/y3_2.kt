// Stand-in: foundation's TransformGestureDetectorKt under the minified name p1.y3_2: f(event) is calculateZoom,
// g(scope, onGesture) detectTransformGestures (centroid and pan handed on as r3.b_2).
package p1

import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerEvent

object y3_2 {
    /** PointerEvent.calculateZoom(). */
    @JvmStatic fun f(event: PointerEvent): Float = event.calculateZoom()

    /** PointerInputScope.detectTransformGestures(onGesture = (centroid, pan, zoom, rotation)). */
    @JvmStatic suspend fun g(scope: PointerInputScope, onGesture: Function4<Any?, Any?, Any?, Any?, Any?>) =
        scope.detectTransformGestures { centroid, pan, zoom, rotation ->
            onGesture.invoke(r3.b_2(centroid.packedValue), r3.b_2(pan.packedValue), zoom, rotation)
        }
}
