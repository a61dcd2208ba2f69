package app.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scrim behind a lifted message card (app.chat.ChatItemContent kind 1 keys it on the scope, the progress and
 * the expanded state; kind 2): a tap on it closes the card, see [dismiss].
 */
class CoroutinePointerHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val selectionState: x2.c1_2<Any?>,
    @JvmField val progress: l1.c_2,
    @JvmField val expandedState: x2.c1_2<Any?>,
    @JvmField val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { dismiss(scope, selectionState, progress, expandedState) }
    }

    companion object {
        /**
         * Closes the lifted card: in [scope] its [progress] runs back to 0, then it is no longer expanded and no
         * message is selected (the card's own content gets the same step as its close action).
         */
        @JvmStatic
        fun dismiss(scope: CoroutineScope, selectionState: x2.c1_2<Any?>, progress: l1.c_2, expandedState: x2.c1_2<Any?>) {
            scope.launch {
                progress.animateTo(0f)
                expandedState.value = false
                selectionState.value = null
            }
        }
    }
}
