package filters

import app.call.CALL_DOC_MAX_AGE_MS
import app.call.INCOMING_FAR_CLOCK_SKEW_MS
import com.google.firebase.firestore.DocumentSnapshot

/**
 * The incoming-call listener's (SignalingEventHandler) age filter, kind 5: a call document created
 * (createdAtMillis, seconds or milliseconds) at most CALL_DOC_MAX_AGE_MS before [now], and no further
 * ahead of it than the clock skew allows, as ConferenceSnapshotListener's invitations; a document
 * without the field is kept.
 */
class TimestampFilter(private val now: Long, @Suppress("unused") private val kind: Int) : (DocumentSnapshot) -> Boolean {
    override fun invoke(document: DocumentSnapshot): Boolean =
        document.getLong("createdAtMillis")
            ?.let { raw -> if (raw > 2_000_000_000L) raw else raw * 1000L }
            ?.let { ts -> now - ts in -INCOMING_FAR_CLOCK_SKEW_MS..CALL_DOC_MAX_AGE_MS }
            ?: true
}
