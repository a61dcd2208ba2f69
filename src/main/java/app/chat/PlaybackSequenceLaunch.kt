package app.chat

import app.signal.ReadySignal
import bare.ReadableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * playbackSequence in the lowered launch shape BalanceRefreshCoroutine uses (`PlaybackSequenceRoutine(animatable,
 * state, index, offsetPx, density, null)` as a `launch` block): the Density is the swing's ready signal. The
 * completion is always null there.
 */
@Suppress("UNUSED_PARAMETER")
internal fun PlaybackSequenceRoutine(
    controller: l1.c_2, state: x2.d3_2<*>, index: Int, offset: Float, density: i5.c_2, completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    playbackSequence(controller, state, index, offset, ReadySignal(density))
}

/**
 * What the swing waits on: the distance (px) from the observed position to [offset]. The state holds the
 * position, or the positions of a row's items, of which [index] is read.
 */
internal fun ReadableState.valueAt(index: Int, offset: Float): Float {
    val position = when (val held = value) {
        is List<*> -> held[index]
        else -> held
    }
    return (position as Number).toFloat() - offset
}
