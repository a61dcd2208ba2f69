// Stand-in: foundation's cursor-handle pointer input (CoreTextField's TextFieldCursorHandle block, a suspend lambda
// there) under the name app.ui2.PointerInputHandler constructs: within one coroutine scope it follows the handle's
// drag, telling the drag observer when the drag stops (onStart) or is cancelled (onCancel), and shows the selection
// toolbar on a tap.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.imageloader

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui2.CallbackRunner
import app.ui2.ComposerSlot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AssetTask(
    private val scope: PointerInputScope,
    private val observer: ComposerSlot,
    private val manager: TextFieldSelectionManager,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val onStop = CallbackRunner(observer, 0)
            val onCancel = CallbackRunner(observer, 1)
            scope.detectDragGestures(onDragEnd = { onStop.invoke() }, onDragCancel = { onCancel.invoke() }) { change, _ -> change.consume() }
        }
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            scope.detectTapGestures(onTap = { manager.showSelectionToolbar() })
        }
    }
}
