package actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * The "Discard changes" dialog's Discard (app.chat.ManagementScreenContent): the keyboard hidden and focus cleared, the
 * dialog closed ([dialogShown] false), the five edit states back to the empty value of what they hold (as
 * ListDefaults.resetState clears its states), then [onDismiss].
 */
class DiscardAction(
    private val onDismiss: Function0<*>,
    private val keyboard: m4.t2_2?,
    private val focusManager: FocusManager,
    private val dialogShown: MutableState<*>,
    private val pending: MutableState<*>,
    private val sheet: MutableState<*>,
    private val text: MutableState<*>,
    private val label: MutableState<*>,
    private val accent: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        keyboard?.hide()
        focusManager.clearFocus()
        (dialogShown as MutableState<Any?>).value = false
        for (state in listOf(pending, sheet, text, label, accent)) (state as MutableState<Any?>).value = when (state.value) {
            is Boolean -> false
            is Int -> 0
            is Long -> 0L
            is Float -> 0f
            is String -> ""
            is List<*> -> emptyList<Any?>()
            is Set<*> -> emptySet<Any?>()
            is Map<*, *> -> emptyMap<Any?, Any?>()
            else -> null
        }
        onDismiss.invoke()
    }
}
