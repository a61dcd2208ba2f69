/*
 * Adapts raw store events for four kinds of consumer, chosen by kind. Kinds 0 and 1 forward an
 * error unchanged, or else wrap the view result into a document snapshot or a query snapshot for a
 * downstream listener. Kind 2 watches a call document and dismisses its notification once the call
 * stops ringing or being active. Every other kind reads two display-balance fields and starts a
 * coroutine that applies them.
 */
package app.firestore

import android.content.Context
import app.media.CallNotifier
import app.checks.Log2
import docmodel.StoredDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import querycore.ViewResult
import wallet.BalanceUpdateCoroutine

class ListenerDispatcher(val kind: Int, val source: Any?, val payload: Any?) : SnapshotListener {
    override fun onEvent(value: Any?, error: StoreException?) {
        when (kind) {
            0 -> {
                val docRef = source as DocumentRef
                val listener = payload as SnapshotListener
                val snapshot = value as ViewResult?
                val firestore = docRef.firestore
                val key = docRef.key
                // An error takes precedence: the listener gets a null value and nothing from the
                // snapshot is read.
                if (error != null) {
                    listener.onEvent(null, error)
                } else {
                    Log2.hardAssert(snapshot != null, "Got event without value or error set")
                    val documents = snapshot!!.documents
                    val isFromCache = snapshot.isFromCache
                    // A document reference's query must match at most one document; more trips the
                    // hard assertion.
                    Log2.hardAssert(documents.index.size() <= 1, "Too many documents returned on a document query")
                    // The lookup uses the reference's own key, so an absent document yields a
                    // snapshot with null data and no pending writes.
                    val document = snapshot.documents.index.get(key) as StoredDocument?
                    val result = if (document != null) {
                        val mutatedKeys = snapshot.mutatedKeys
                        val documentKey = document.key
                        // Pending writes are flagged only if the found document's key is among the
                        // snapshot's mutated keys.
                        DocSnapshot(firestore, document.key, document, isFromCache, mutatedKeys.map.containsKey(documentKey))
                    } else {
                        DocSnapshot(firestore, key, null, isFromCache, false)
                    }
                    listener.onEvent(result, null as StoreException?)
                }
            }
            1 -> {
                val query = source as ChatIdentityStore
                val listener = payload as SnapshotListener
                val snapshot = value as ViewResult?
                if (error != null) {
                    listener.onEvent(null, error)
                } else {
                    Log2.hardAssert(snapshot != null, "Got event without value or error set")
                    // Unlike kind 0, the whole view result is handed to the query snapshot without
                    // inspecting its documents.
                    listener.onEvent(QueryResultSnapshot(query, snapshot, query.firestore), null as StoreException?)
                }
            }
            2 -> {
                val context = source as Context
                val callId = payload as String
                val call = value as DocSnapshot?
                // Call document is gone or no longer ringing/active
                if (error == null && (call == null || !call.exists()
                        || !setOf("ringing", "active").contains(call.getString("status")))) {
                    CallNotifier.dismiss(context, callId)
                }
            }
            else -> {
                val scope = source as CoroutineScope
                val context = payload as Context
                val snapshot = value as DocSnapshot?
                val availableUsdt = snapshot?.getDouble("displayAvailableUsdt")
                val showRealBalance = snapshot?.getBoolean("displayShowRealBalance")
                // The coroutine is launched when at least one field is present, and the other may
                // be null.
                if (availableUsdt != null || showRealBalance != null) {
                    scope.launch(block = BalanceUpdateCoroutine(availableUsdt, showRealBalance, context, null, 1))
                }
            }
        }
    }
}
