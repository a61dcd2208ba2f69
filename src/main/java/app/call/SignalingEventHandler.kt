/*
 * Listens to Firestore snapshots in one of two modes chosen by kind. Kind 0 adds newly added
 * candidate documents to the current peer session, and any other kind picks one recent document as
 * an incoming call. Both read shared CallManager state, so the result depends on whether a session
 * exists or a call is already in progress.
 */
package app.call

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import app.firestore.QuerySnapshot
import filters.TimestampFilter
import org.webrtc.IceCandidate
import predicates.NonNullPredicate

internal class SignalingEventHandler(private val kind: Int) : EventListener<QuerySnapshot> {
    override fun onEvent(querySnapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        when (kind) {
        0 -> if (querySnapshot != null) {
            val localAddedChanges = querySnapshot.documentChanges
                ?.filter { it.type == DocumentChange.Type.ADDED }

            localAddedChanges?.forEach { change ->
                val document = change.document
                // add returns false for an id already seen, so a redelivered document is applied
                // once. The id is kept even when the candidate is blank or no session exists, so
                // it is never retried.
                if (CallManager.processedCallIds.add(document.id)) {
                    val candidate = document.getString("candidate").orEmpty()
                    if (candidate.isNotBlank()) {
                        val session = CallManager.peerSession
                        if (session != null) {
                            session.peerConnection.addIceCandidate(
                                IceCandidate(
                                    document.getString("sdpMid"),
                                    (document.getLong("sdpMLineIndex") ?: 0L).toInt(),
                                    candidate
                                )
                            )
                        }
                    }
                }
            }
        }
        else -> if (error == null && CallManager.callState.value.phase == CallStatus.Idle) {
            // Reached only when there is no error and the phase is Idle, so documents that arrive
            // during a call are ignored.
            val now = System.currentTimeMillis()
            val latest = querySnapshot
                ?.documents
                .orEmpty()
                .asSequence()
                .filter(NonNullPredicate(19))
                .filter(TimestampFilter(now, 5))
                .maxByOrNull { document ->
                    // Prefer the server timestamp, fall back to the millisecond field.
                    document.getTimestamp("createdAt")?.toDate()?.time
                        ?: document.getLong("createdAtMillis")
                        ?: 0L
                }
            if (latest != null) CallManager.handleIncomingCall(latest.data.orEmpty(), latest.id)
        }
        }
    }
}
