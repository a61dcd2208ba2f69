/*
 * Applies host moderation to one participant: kind 0 force-mutes them, kind 1 inverts their chat
 * permission, and any other kind launches CallCleanupLambda on the call's document with their uid.
 * Each branch reads ConferenceManager.state at invocation and passes the same guard first: the
 * local user must be host, and the target uid must be non-blank and differ from the local
 * participant's. If the guard fails, nothing is written or launched, so the host can never act on
 * their own entry.
 */
package app.call

import kotlinx.coroutines.launch

class ParticipantUpdateAction(
    val participant: ConferenceParticipant, val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // The same options object goes to both single-document g writes below.
        val opts = cf.m0.c
        val target = participant
        if (kind != 0) {
            if (kind != 1) {
                val participantUid = target.uid
                val value = ConferenceManager.state.value
                // The guard is checked on the live state, not on when this action was built.
                if (value.isLocalHost() && participantUid.isNotBlank() &&
                    participantUid != value.firstParticipantUid()
                ) {
                    val callRef = ConferenceManager.firestore.b("calls").n(value.callId)
                    ConferenceManager.scope.launch(
                        block = CallCleanupLambda(
                            callRef,
                            participantUid,
                            null
                        )
                    )
                }
            } else {
                val participantUid = target.uid
                // Computed from the participant snapshot held by this action, e.g. canChat true
                // writes false.
                val allowed = !target.canChat
                val value = ConferenceManager.state.value
                if (value.isLocalHost() && participantUid.isNotBlank() &&
                    participantUid != value.firstParticipantUid()
                ) ConferenceManager.firestore.b("calls").n(value.callId)
                    .c("participants")
                    .n(participantUid)
                    .g(
                        mapOf("canChat" to allowed),
                        opts
                    )
            }
        } else {
            val participantUid = target.uid
            val value = ConferenceManager.state.value
            // One g call writes forceMuted true and microphoneEnabled false together.
            if (value.isLocalHost() && participantUid.isNotBlank() &&
                participantUid != value.firstParticipantUid()
            ) ConferenceManager.firestore.b("calls").n(value.callId)
                .c("participants")
                .n(participantUid)
                .g(
                    mapOf(
                        "forceMuted" to true,
                        "microphoneEnabled" to false
                    ),
                    opts
                )
        }
    }
}
