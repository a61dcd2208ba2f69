// Stand-in: foundation's ForEachGestureKt under the minified name p1.t3_2: g(scope, block) is awaitEachGesture
// (Java callers pass the continuation as the last argument of the compiled suspend function).
package p1

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

object t3_2 {
    /** awaitEachGesture(block); block is a suspend lambda with the AwaitPointerEventScope as receiver. */
    @JvmStatic suspend fun g(scope: PointerInputScope, block: Any) {
        @Suppress("UNCHECKED_CAST")
        val gesture = block as suspend AwaitPointerEventScope.() -> Unit
        scope.awaitEachGesture { gesture(this) }
    }

    /** The gesture block is detectTapGestures' own (p1.o3_2): the real detectTapGestures with its callbacks. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun g(scope: PointerInputScope, block: o3_2) {
        scope.detectTapGestures(
            onDoubleTap = block.onDoubleTap as ((Offset) -> Unit)?,
            onLongPress = block.onLongPress as ((Offset) -> Unit)?,
            onPress = block.onPress as suspend PressGestureScope.(Offset) -> Unit,
            onTap = block.onTap as ((Offset) -> Unit)?,
        )
    }
}
