package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation

/**
 * The per-gesture block that PointerGestureHandler3 hands to CoroutineHelper.runGestures: one
 * pass of the [CalendarAlertLoop] extension with the seven captured states, in the order the
 * handler passes them. Java builds it with a trailing continuation slot, which is always null.
 */
class CalendarAlertLoop(
    private val clockState: MutableState<Offset>,
    private val tickState: MutableState<Offset>,
    private val countState: MutableState<Int>,
    private val lengthState: MutableState<() -> Long>,
    private val mapper: MutableState<(Offset) -> Int>,
    private val onChange: MutableState<(Long, Int) -> Unit>,
    private val onDone: MutableState<(Long) -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    private val body: suspend AwaitPointerEventScope.() -> Unit = {
        CalendarAlertLoop(clockState, tickState, countState, lengthState, mapper, onChange, onDone)
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = body(scope)
}
