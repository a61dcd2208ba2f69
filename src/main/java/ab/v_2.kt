package ab

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Effect blocks by kind. 12: the selection container's effect on a change of its selection or of its press
 * (TextSelectionHelpers): once no pointer is down, the value with the selection the press left is handed to
 * the newest onValueChange.
 */
class v_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if ((b as State<Boolean>).value) return
        (c as State<(TextFieldValue) -> Unit>).value(a as TextFieldValue)
    }
}
