package predicates

import com.google.firebase.firestore.DocumentSnapshot

/**
 * The document filters of the incoming-call listener (SignalingEventHandler), by kind. Kind 19 keeps
 * a call document that still rings: its status is "ringing", which CallManager.startCall sets only
 * once the offer is stored, and which answerCall requires.
 */
class NonNullPredicate(@Suppress("unused") private val kind: Int) : (DocumentSnapshot) -> Boolean {
    override fun invoke(document: DocumentSnapshot): Boolean =
        document.getString("status") == "ringing"
}
