package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The selection container's effect on a change of its field's focus (TextSelectionHelpers, kind 0): the
 * cursor handle shows only while the field is focused.
 */
class IsCursorActiveEffect(
    private val focused: State<Boolean>,
    private val cursorVisible: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cursorVisible.value = focused.value
    }
}
