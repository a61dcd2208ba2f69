package app.gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Tap detection as lowered pointer handlers call it (PointerGestureHandler4): [onTap] gets each tap's position,
 * boxed (app.geometry.ColorValue); [onDoubleTap] and [onLongPress] likewise when given. Returns
 * COROUTINE_SUSPENDED while it waits for taps, as a suspend call started with [continuation] does.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun detectGestures(
    scope: PointerInputScope, onDoubleTap: Function1<*, *>?, onLongPress: Function1<*, *>?, onTap: Function1<*, *>?,
    continuation: Continuation<*>, defaults: Int
): Any? {
    fun boxed(f: Function1<*, *>?): ((Offset) -> Unit)? =
        f?.let { { offset: Offset -> (it as Function1<Any?, Any?>).invoke(app.geometry.ColorValue(offset.packedValue)) } }
    val detect: suspend () -> Unit = {
        scope.detectTapGestures(onDoubleTap = boxed(onDoubleTap), onLongPress = boxed(onLongPress), onTap = boxed(onTap))
    }
    return detect.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
