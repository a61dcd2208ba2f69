package app.settings

import androidx.compose.material3.SnackbarHostState
import app.channel3.BannedChannelUser
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The unban's result (story/SwitchLambda kind 10, launched as `ToggleTask(hostState, succeeded, user, null, 3)`):
 * the first commit's EffectsLambda kind 3 (app/ui, out), which shows "@name was unbanned" or "Couldn't unban @name"
 * on the screen's snackbar host. Point this at EffectsLambda once that file is in.
 */
@Suppress("UNUSED_PARAMETER")
internal fun ToggleTask(
    hostState: SnackbarHostState,
    succeeded: Boolean,
    user: BannedChannelUser,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    val username = user.username
    hostState.showSnackbar(if (succeeded) "@$username was unbanned" else "Couldn't unban @$username")
}
