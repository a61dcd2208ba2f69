/*
 * A no-argument callback whose kind picks how the shared state holder is updated before action
 * runs. Some kinds set the holder to false or null first, some call action only when it is null,
 * and kind 0 sends conference invitations for the selected list before calling action.
 */
package app.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InviteSendAction(action: Function0<*>, state: x2.c1_2<Any?>, kind: Int) : Function0<Any?> {
    @JvmField val kind: Int = kind
    @JvmField val action: Function0<*> = action
    @JvmField val state: x2.c1_2<Any?> = state

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val kind = this.kind
        val state = this.state
        val action = this.action
        when (kind) {
            0 -> {
                val invitees = state.value as List<*>
                val current = ConferenceManager.state.value
                // Invitations go out only while the call is Active and the selection is non-empty;
                // action runs either way.
                if (current.phase == CallDirection.Active && !invitees.isEmpty()) {
                    // Invite only people not already in the call or pending, within the 200-person limit
                    val participantUids = current.participants.map { it.uid }
                    val pendingUids = current.pendingInvitees.map { it.uid }
                    val existing = (participantUids + pendingUids).toSet()
                    val fresh = invitees.filter { !existing.contains((it as ConferenceInvitee).uid) }
                    // The cap counts participants and pending invitees together. With 195 distinct
                    // uids, at most 5 fresh invitees are taken; at 200 or more none are taken, so
                    // nothing is launched.
                    val toInvite = fresh.take((200 - existing.size).coerceAtLeast(0))
                    if (!toInvite.isEmpty()) {
                        // Sending is launched on ConferenceManager.scope, so this callback does
                        // not wait for it before calling action.
                        ConferenceManager.scope.launch(
                            block = androidx.lifecycle.o0_2(current, toInvite, null, 16) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                action.invoke()
            }
            1 -> if (state.value == null) {
                action.invoke()
            }
            2 -> {
                state.value = false
                action.invoke()
            }
            3 -> {
                state.value = false
                action.invoke()
            }
            4 -> if (state.value == null) {
                action.invoke()
            }
            5 -> {
                state.value = null
                action.invoke()
            }
            6 -> {
                state.value = null
                action.invoke()
            }
            7 -> {
                state.value = false
                action.invoke()
            }
            8 -> {
                state.value = false
                action.invoke()
            }
            9 -> {
                state.value = false
                action.invoke()
            }
            // Kind 10 either clears a non-null state or, when the state is already null, calls
            // action; it never does both.
            10 -> if (state.value != null) {
                state.value = null
            } else {
                action.invoke()
            }
            11 -> {
                state.value = false
                action.invoke()
            }
            else -> {
                state.value = false
                action.invoke()
            }
        }
        return Unit
    }
}
