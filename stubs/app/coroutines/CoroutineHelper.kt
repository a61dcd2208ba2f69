// Stand-in: foundation's gesture loop under the readable holder name app.coroutines.CoroutineHelper:
// runGestures = PointerInputScope.awaitEachGesture (the block runs once per gesture, from first down to all
// pointers up); detectDrag = detectVerticalDragGestures. Java callers pass the block object and the continuation last.
package app.coroutines

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

object CoroutineHelper {
    @JvmStatic
    suspend fun runGestures(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
        scope.awaitEachGesture(block)

    /** runGestures under the name textfield.CaptureJob kind 1 calls it by (its block a textfield.StatusLambda). */
    @JvmStatic
    suspend fun runGesture(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
        runGestures(scope, block)

    /** runGestures under the name the story camera's pinch (app.story.StoryPressHandler) calls it by. */
    @JvmStatic
    suspend fun forEachGesture(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
        runGestures(scope, block)

    /** runGestures under its second name (ConditionalGestureHandler): the block runs once per gesture. */
    @JvmStatic
    suspend fun detectGestures(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
        runGestures(scope, block)

    /** detectVerticalDragGestures with DragCallbacks' four callbacks (app.story.DragGestureHandler). */
    @JvmStatic
    suspend fun detectDrag(scope: PointerInputScope, callbacks: DragCallbacks) = scope.detectDrag(callbacks)
}
