/*
 * Firestore listener whose kind picks one of five decodings: kind 0 collects owning-document ids
 * from a query, 1 keeps the later of two update times, 2 maps active deposit payments by
 * payingForId, 3 lists withdrawal requests newest first, and any other kind reads joinedChannelIds
 * from a document. Every branch writes its result into the one shared state, replacing the old
 * value. Kinds 0, 1 and the default leave the state untouched on error or missing data, while
 * kinds 2 and 3 ignore the error and write an empty map or list when no snapshot arrives.
 */
package app.chat

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import app.firestore.QuerySnapshot
import kotlin.math.max

internal class ListenerHandler(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : EventListener<Any> {
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val snap = value as QuerySnapshot?
                if (error == null && snap != null) {
                    // Documents in a top-level collection have no grandparent, so mapNotNull skips
                    // them. Ids are trimmed and blank ones dropped, and toSet merges duplicates,
                    // so several subcollection documents under the same parent yield that parent's
                    // id once.
                    state.value = snap.documents
                        .mapNotNull { doc ->
                            // id of the document that owns the collection this document lives in
                            doc.reference.parent.parent?.id
                        }
                        .map { it.trim() }
                        .filter { it.isNotBlank() }
                        .toSet()
                }
            }
            1 -> {
                val doc = value as DocumentSnapshot?
                if (error == null && doc != null && doc.exists()) {
                    // Each source defaults to 0 when absent. For example, updatedAtMs 1000 with no
                    // updatedAt gives 1000, and a Timestamp later than the numeric field wins.
                    val firestoreMs =
                        max(
                            doc.getLong("updatedAtMs") ?: 0L,
                            doc.getTimestamp(
                                "updatedAt"
                            )?.toDate()?.time ?: 0L,
                        )
                    // When both fields are missing or zero, the previous value is kept rather than
                    // overwritten with 0.
                    if (firestoreMs > 0L) {
                        state.value = firestoreMs
                    }
                }
            }
            2 -> {
                val snap = value as QuerySnapshot?
                val now = System.currentTimeMillis()
                // Each document is decoded, kept only if isActiveAt the single instant now, and
                // grouped by payingForId. Each group then keeps the payment with the greatest
                // sortTimeMillis, so the state maps every payingForId to at most one current
                // payment.
                val map = snap
                    ?.documents
                    ?.map { doc ->
                        val createdAt = doc.get("createdAt").toEpochMillis()
                        // without an explicit cancel time, fall back to one hour after creation
                        val autoMs =
                            doc.getLong("autoCancelAtMillis")
                                ?: createdAt.takeIf { it > 0L }?.plus(3_600_000L)
                                ?: 0L
                        // Reads payingForId, falls back to payingFor, then to the empty string.
                        // Documents lacking both therefore share the empty key and collapse to one
                        // entry.
                        val payingForId =
                            doc.getString("payingForId")
                                ?: doc.getString(
                                    "payingFor",
                                )
                                ?: ""
                        // A blank or absent label is replaced by one derived from payingForId
                        // through investPlanLabelFromPayId with an empty default.
                        val payingForLabel = doc.getString("payingForLabel").orEmpty()
                        val payId = doc.getString("paymentId") ?: doc.id
                        InvestDepositPayment(
                            paymentId = payId,
                            payAddress = doc.getString("payAddress").orEmpty(),
                            payAmount = doc.getDouble("payAmount") ?: 0.0,
                            payCurrency = doc.getString("payCurrency").orEmpty(),
                            estimatedReceiveAmount = doc.getDouble("estimatedReceiveAmount") ?: 0.0,
                            networkFeeAmount = doc.getDouble("networkFeeAmount") ?: 0.0,
                            actuallyPaid = doc.getDouble("actuallyPaid") ?: 0.0,
                            outcomeAmount = doc.getDouble("outcomeAmount") ?: 0.0,
                            extraPaidAmount = doc.getDouble("extraPaidAmount") ?: 0.0,
                            paymentStatus = doc.getString("status").orEmpty(),
                            network = doc.getString("network").orEmpty(),
                            expiresAtMillis = doc.getLong("expiresAtMillis") ?: 0L,
                            autoCancelAtMillis = autoMs,
                            payingForId = payingForId,
                            payingForLabel = payingForLabel.ifBlank { investPlanLabelFromPayId(payingForId, "") },
                            riskLevelId = doc.getString("riskLevelId").orEmpty(),
                            riskLevelLabel = doc.getString("riskLevelLabel").orEmpty(),
                            weeklyGrowthTargetPercent = (doc.getLong("weeklyGrowthTargetPercent") ?: 0L).toInt(),
                            creditedAmount = doc.getDouble("creditedAmount") ?: doc.getDouble("creditAmount") ?: 0.0,
                        )
                    }
                    ?.filter { it.isActiveAt(now) }
                    ?.groupBy { it.payingForId }
                    ?.mapValues { (_, list) ->
                        list.maxByOrNull { it.sortTimeMillis() } ?: list.first()
                    }
                    .orEmpty()
                state.value = map
            }
            3 -> {
                val snap = value as QuerySnapshot?
                val requests =
                    snap
                        ?.documents
                        ?.map { doc ->
                            InvestWithdrawalRequestRow(
                                id = doc.id,
                                uid = doc.getString("uid").orEmpty(),
                                amountUsdt = doc.getDouble("amountUsdt") ?: 0.0,
                                network = doc.getString("network").orEmpty(),
                                address = doc.getString("address").orEmpty(),
                                createdAtMillis = doc.get("createdAt").toEpochMillis(),
                            )
                        }
                        ?.sortedByDescending { it.createdAtMillis }
                // A null snapshot clears the list instead of keeping the earlier rows.
                state.value = requests.orEmpty()
            }
            else -> {
                val doc = value as DocumentSnapshot?
                if (error == null && doc != null) {
                    // Non-string entries are dropped, ids are trimmed, and blanks are removed. A
                    // missing or non-list field yields an empty set, which still overwrites the
                    // state.
                    val ids =
                        (doc.get("joinedChannelIds") as? List<*>)
                            .orEmpty()
                            .mapNotNull { it as? String }
                            .map { it.trim() }
                            .filter { it.isNotBlank() }
                            .toSet()
                    state.value = ids
                }
            }
        }
    }
}
