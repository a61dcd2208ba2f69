/*
 * Runs one fixed change on a single state, chosen by the action number given at construction, so a
 * single class can serve many handlers. Most actions store a constant: true, false, null, an empty
 * string, list or set, or an enum value. Other actions use the stored value instead, calling it as
 * a function, sending a WebView back, or cancelling a Job.
 */
package app.chat

import android.webkit.WebView
import kotlinx.coroutines.Job
import app.state2.MutableState

class StateAction(state: MutableState<*>, private val action: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST") private val state = state as MutableState<Any?>
    override fun invoke() {
        when (action) {
            0 -> state.value = true
            1 -> state.value = false
            2, 3 -> (state.value as () -> Unit).invoke()
            4 -> state.value = false
            5 -> state.value = null
            6 -> AppActions.setToggle(state, false)
            7 -> AppActions.setVisibility(state, false)
            8 -> state.value = false
            9 -> state.value = ItemRef.Chats
            10 -> {
                val current = state.value as AppTab
                // For example, ordinal 5 moves to PrivacySecurity, ordinals 0 to 4 move to Main,
                // and any other ordinal throws.
                state.value = when (current.ordinal) {
                    0 -> AppTab.Main
                    1, 2, 3, 4 -> AppTab.Main
                    5 -> AppTab.PrivacySecurity
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            11 -> state.value = HomeTab.Main
            12 -> state.value = ""
            13 -> (state.value as WebView?)?.goBack()
            14, 15 -> (state.value as Job?)?.cancel()
            16, 17, 18, 19 -> (state.value as () -> Unit).invoke()
            20 -> state.value = ChannelSettingsScreen.MessageMenu
            21 -> state.value = false
            22 -> state.value = true
            23 -> state.value = false
            24 -> state.value = false
            25 -> state.value = null
            26 -> state.value = emptyList<Any>()
            27 -> state.value = false
            28 -> state.value = emptySet<Any>()
            else -> state.value = false
        }
    }
}
