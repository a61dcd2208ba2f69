package androidx.lifecycle

import app.call.ConferenceInvitee
import app.call.ConferenceManager
import app.call.ConferenceState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The suspend block o0_2 as the invite sheet's send action (app.call.InviteSendAction) starts it: built with a
 * completion slot (unused: the block gets its continuation when it is started) and its kind. Kind 16 invites
 * [second] (the chosen ConferenceInvitees) to the running conference [first].
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun o0_2(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        16 -> ConferenceManager.inviteParticipants(first as ConferenceState, second as List<ConferenceInvitee>)
        else -> throw IllegalArgumentException("o0_2 kind $kind")
    }
}
