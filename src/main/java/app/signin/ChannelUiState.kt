package app.signin

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the shell's [ChannelStatus] for the navigation. Callers read the one status flow under
 * several names (status, statusFlow, transitionState, navigationState).
 */
class ChannelUiState : ViewModel() {
    @JvmField
    val status: MutableStateFlow<ChannelStatus> = MutableStateFlow(ChannelStatus.Idle)

    @JvmField
    val transitionState: MutableStateFlow<ChannelStatus> = status

    @JvmField
    val navigationState: StateFlow<ChannelStatus> = status

    val statusFlow: MutableStateFlow<ChannelStatus> get() = status

    /** How many cover transitions started (Idle → Covering). */
    @JvmField
    var transitionCount: Int = 0

    /** The same count, under the name the sign-out step (DispatchingAction kind 4) takes it by. */
    val timestamp: Int get() = transitionCount
}
