// Stand-in: foundation's awaitEachGesture under the readable name app.tasks.runTask: the gesture loop runs
// once for every gesture on the pointer-input scope.
package app.tasks

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.runTask(gesture: suspend AwaitPointerEventScope.() -> Unit) =
    awaitEachGesture { gesture(this) }
