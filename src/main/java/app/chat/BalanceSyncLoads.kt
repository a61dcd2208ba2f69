package app.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * BalanceSyncListener kinds 0-3 each set their own load flag and pass all four here: once every
 * listener has delivered its first snapshot, [completionState] turns true. Until then it is left
 * as it is.
 */
internal fun checkAllLoaded(
    first: Ref.BooleanRef,
    second: Ref.BooleanRef,
    third: Ref.BooleanRef,
    fourth: Ref.BooleanRef,
    completionState: MutableState<Any?>,
) {
    if (first.element && second.element && third.element && fourth.element) {
        completionState.value = true
    }
}
