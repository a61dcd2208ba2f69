package app.actions

import app.chat.GlassOption
import app.scroll.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clicks of SwitchedComposableLambda: kind 21 picks a glass option (hands its type to the select callback unless it
 * is the selected one); kind 27 is the "All" filter chip (filter "all", list scrolled back to the top).
 */
class TripleActions(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            21 -> {
                val option = second as GlassOption
                if (first != option.type) (third as Function1<Any?, Any?>).invoke(option.type)
            }
            else -> {
                (second as androidx.compose.runtime.MutableState<Any?>).value = "all"
                (first as CoroutineScope).launch { (third as ScrollState).animateScrollTo(0) }
            }
        }
    }
}
