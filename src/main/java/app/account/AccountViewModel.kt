package app.account

import app.signin.saveUsername

/**
 * The username setup's view model is the app's main one (ComposableContent hands its ChannelViewModel to
 * ScopedTaskLambda kind 29): load claims the typed username for the signed-in account, setCurrentUser reloads
 * that account's profile (none without an account).
 */
typealias AccountViewModel = app.channel3.ChannelViewModel

suspend fun AccountViewModel.load(username: String) = saveUsername(this, username)

fun AccountViewModel.setCurrentUser(uid: String?) {
    if (uid != null) loadUserProfile(uid)
}
