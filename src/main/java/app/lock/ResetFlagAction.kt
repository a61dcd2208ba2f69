/*
 * Callback that clears a Boolean state when invoked. Kind 0 clears it only while a TimedValue
 * still carries the same millis. Any other kind first launches DisplayViewsRefresh for admin view
 * models, then always clears.
 */
package app.lock

import androidx.lifecycle.x0_2
import app.channel3.ChannelViewModel
import app.channel3.DisplayViewsRefresh
import app.state2.MutableState
import app.ui.TimedValue
import kotlinx.coroutines.launch

/**
 * Clears [state]; depending on [kind] it first checks a timestamp or starts a views refresh.
 */
class ResetFlagAction(
    private val target: Any,
    private val token: Long,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val current = target as TimedValue
                // A changed timestamp leaves the state alone, e.g. token 100 with millis 150 does
                // nothing.
                if (token == current.millis) state.value = false
            }
            else -> {
                val vm = target as ChannelViewModel
                if (vm.isAdmin) {
                    // Zero or negative tokens become 1, e.g. -5 gives 1.
                    val viewsId = token.coerceAtLeast(1L)
                    x0_2.i(vm).launch {
                        app.channel3.DisplayViewsRefresh(viewsId)
                    }
                }
                // This runs whether or not isAdmin was true.
                state.value = false
            }
        }
    }
}
