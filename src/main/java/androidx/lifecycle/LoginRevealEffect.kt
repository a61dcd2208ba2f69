package androidx.lifecycle

import app.signin.ChannelStatus
import app.signin.ChannelUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The suspend block o0_2 with four captures, as the login route (LoginComposable) starts it, keyed on the status
 * and on whether its screen is laid out. Kind 10: once the login screen [fourth] (a Boolean state) is laid out
 * while the status [third] is AwaitingLogin, the screen is revealed (Revealing, on [second], the ChannelUiState);
 * [first], the route's back-stack entry, is kept as given.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun o0_2(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        10 -> {
            val laidOut = (fourth as x2.c1_2<Boolean>).value
            if (laidOut && (third as x2.c1_2<ChannelStatus>).value == ChannelStatus.AwaitingLogin) {
                (second as ChannelUiState).status.value = ChannelStatus.Revealing
            }
        }
        else -> throw IllegalArgumentException("o0_2 kind $kind")
    }
}
