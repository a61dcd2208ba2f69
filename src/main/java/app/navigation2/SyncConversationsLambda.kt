/*
 * Runs a login step as a suspend callback. It copies the display name into nameState, reports
 * progress at 0.32 and 0.92 around viewModel.resolveUsername, and returns true only when the
 * resolved username is neither null nor blank. In that case it also calls loadUsernameOwner first.
 * A null display name stores an empty string.
 */
package app.navigation2

import app.channel3.ChannelViewModel
import app.state2.c1_2

class SyncConversationsLambda(
    val nameState: c1_2<String>,
    val viewModel: ChannelViewModel,
) : suspend (String, String?, String?, (Float, String) -> Unit) -> Boolean {
    /** The form the login route (LoginComposable) builds: a null continuation, the name state, the view model. */
    @Suppress("UNCHECKED_CAST")
    constructor(completion: kotlin.coroutines.Continuation<*>?, nameState: c1_2<*>, viewModel: ChannelViewModel) :
        this(nameState as c1_2<String>, viewModel)

    override suspend fun invoke(uid: String, email: String?, displayName: String?, setProgress: (Float, String) -> Unit): Boolean {
        nameState.value = displayName.orEmpty()
        setProgress(0.32f, "Checking your Lumora profile")
        val resolvedUsername = viewModel.resolveUsername(uid, email, displayName)
        setProgress(0.92f, "Syncing your conversations")
        if (!resolvedUsername.isNullOrBlank()) viewModel.loadUsernameOwner(uid)
        return !resolvedUsername.isNullOrBlank()
    }
}
