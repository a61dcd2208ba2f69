package app.signout

import app.signin.ChannelStatus
import app.signin.ChannelUiState

/**
 * The end of a sign-out (DispatchingAction kind 4 hands it to the sign-out step, story.SwitchLambda kind 7,
 * as its onDone; kind 2 here): when no other transition began since [transition] was taken, the shell
 * waits for the login ([ChannelStatus.AwaitingLogin]), as app.signin.signOutOfApp ends.
 */
class SignOutRequest(
    private val uiState: ChannelUiState,
    private val transition: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (uiState.transitionCount == transition) uiState.status.value = ChannelStatus.AwaitingLogin
    }
}
