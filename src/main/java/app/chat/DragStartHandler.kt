package app.chat

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * PointerHandler's onPress (kind 0): a press on the clickable emits a PressInteraction.Press into [interactionSource]
 * and keeps it in [pressInteraction] until the pointer is released (Release) or the gesture is cancelled (Cancel).
 * [delayPress] holds the caller's delay-press flag, kept as given.
 */
class DragStartHandler(
    val interactionSource: MutableInteractionSource,
    val pressInteraction: MutableState<Any?>,
    @Suppress("unused") val delayPress: MutableState<Any?>,
    @Suppress("unused") val completion: Continuation<Any?>?,
    val kind: Int,
) : Function3<Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, offset: Any?, continuation: Continuation<Any?>): Any? =
        suspend { press(scope as PressGestureScope, Offset((offset as r3.b_2).a)) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun press(scope: PressGestureScope, position: Offset) {
        (pressInteraction.value as PressInteraction.Press?)?.let { interactionSource.emit(PressInteraction.Cancel(it)) }
        val press = PressInteraction.Press(position)
        interactionSource.emit(press)
        pressInteraction.value = press
        val released = scope.tryAwaitRelease()
        interactionSource.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
        pressInteraction.value = null
    }
}
