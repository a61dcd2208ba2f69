// Stand-in: the app's Cloud Functions (server code, not available here), run in process on the Firestore
// stand-in as the signed-in user. Each does what its callers show: the wallet display settings
// (wallets/{uid}), the economic-calendar alert preferences, withdrawal requests and subscriber join dates.
package com.google.firebase.functions

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

internal object Callables {
    private val db get() = FirebaseFirestore.getInstance()

    private fun uid(): String = FirebaseAuth.getInstance().currentUser?.uid
        ?: throw FirebaseFunctionsException("The function must be called while authenticated.", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)

    private fun arg(data: Any?, key: String): Any? = (data as? Map<*, *>)?.get(key)

    private fun bad(message: String): Nothing =
        throw FirebaseFunctionsException(message, FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)

    private fun <T> wait(task: com.google.android.gms.tasks.Task<T>): T =
        if (task.isSuccessful) task.result else throw task.exception ?: IllegalStateException("Task did not complete")

    /** Outside data a run supplies: system property firebase.functions.<name> names a JSON file, the answer. */
    private fun fromSetting(name: String): Any? {
        val path = System.getProperty("firebase.functions.$name") ?: return null
        return plain(org.json.JSONTokener(java.io.File(path).readText()).nextValue())
    }

    private fun plain(v: Any?): Any? = when (v) {
        is org.json.JSONObject -> v.keys().asSequence().associateWith { plain(v.get(it)) }
        is org.json.JSONArray -> (0 until v.length()).map { plain(v.get(it)) }
        org.json.JSONObject.NULL -> null
        else -> v
    }

    fun run(name: String, data: Any?): Any? {
        FirebaseFunctions.outside[name]?.let { return it(data) }
        fromSetting(name)?.let { return it }
        return when (name) {
            "setAdminWalletDisplay" -> {
                val amount = (arg(data, "amount") as? Number)?.toDouble() ?: bad("amount is required")
                val showReal = arg(data, "showReal") as? Boolean ?: false
                val ref = db.collection("wallets").document(uid())
                wait(ref.set(mapOf("displayAvailableUsdt" to amount, "displayShowRealBalance" to showReal,
                    "displayUpdatedAt" to FieldValue.serverTimestamp()), SetOptions.merge()))
                mapOf("displayAvailableUsdt" to amount, "displayShowRealBalance" to showReal)
            }
            "syncAdminWalletDisplaySentCredits" -> {
                val ref = db.collection("wallets").document(uid())
                val wallet = wait(ref.get())
                val fallback = (arg(data, "adminDisplayFallbackAmount") as? Number)?.toDouble() ?: 0.0
                val showFallback = arg(data, "adminDisplayShowRealFallback") as? Boolean ?: false
                val sent = wallet.getDouble("sentCreditsUsdt") ?: 0.0
                val synced = wallet.getDouble("displaySentCreditsUsdt") ?: 0.0
                val base = wallet.getDouble("displayAvailableUsdt") ?: fallback
                // Credits sent since the last sync come off the displayed balance.
                val available = (base - (sent - synced)).coerceAtLeast(0.0)
                val showReal = wallet.getBoolean("displayShowRealBalance") ?: showFallback
                wait(ref.set(mapOf("displayAvailableUsdt" to available, "displayShowRealBalance" to showReal,
                    "displaySentCreditsUsdt" to sent), SetOptions.merge()))
                mapOf("displayAvailableUsdt" to available, "displayShowRealBalance" to showReal)
            }
            "setEconomicCalendarAlertPreferences" -> {
                val prefs = mapOf(
                    "low" to (arg(data, "low") as? Boolean ?: false),
                    "medium" to (arg(data, "medium") as? Boolean ?: false),
                    "high" to (arg(data, "high") as? Boolean ?: false),
                )
                wait(alertsRef().set(prefs + ("updatedAt" to FieldValue.serverTimestamp())))
                prefs
            }
            "getEconomicCalendarAlertPreferences" -> {
                val snap = wait(alertsRef().get())
                mapOf("low" to (snap.getBoolean("low") ?: false), "medium" to (snap.getBoolean("medium") ?: false),
                    "high" to (snap.getBoolean("high") ?: false))
            }
            "markWithdrawalProcessed" -> settleWithdrawal(data, "processed", refund = false)
            "rejectWithdrawalRequest" -> settleWithdrawal(data, "rejected", refund = true)
            "backfillSubscriberJoinedDates" -> {
                uid()
                var updated = 0
                for (channel in wait(db.collection("channels").get()).documents) {
                    for (sub in wait(channel.reference.collection("subscribers").get()).documents) {
                        if (sub.get("joinedAt") != null) continue
                        wait(sub.reference.update("joinedAt", sub.get("createdAt") ?: FieldValue.serverTimestamp()))
                        updated++
                    }
                }
                mapOf("updated" to updated)
            }
            else -> throw FirebaseFunctionsException(
                if (name in OUTSIDE) "$name fetches outside data; none was supplied (FirebaseFunctions.answerWith)." else "Function $name is not found.",
                if (name in OUTSIDE) FirebaseFunctionsException.Code.UNAVAILABLE else FirebaseFunctionsException.Code.NOT_FOUND,
                null,
            )
        }
    }

    private fun alertsRef() = db.collection("users").document(uid()).collection("settings").document("economic_calendar_alerts")

    /** Closes a withdrawal request; a rejected one gives the held amount back to the user's wallet. */
    private fun settleWithdrawal(data: Any?, status: String, refund: Boolean): Any? {
        val admin = uid()
        val id = arg(data, "requestId") as? String ?: bad("requestId is required")
        val ref = db.collection("withdrawal_requests").document(id)
        return wait(db.runTransaction { tx ->
            val request = tx.get(ref)
            if (!request.exists()) throw FirebaseFunctionsException("Withdrawal request not found.", FirebaseFunctionsException.Code.NOT_FOUND, null)
            if (request.getString("status").let { it != null && it != "pending" }) {
                throw FirebaseFunctionsException("Withdrawal request was already handled.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
            }
            val amount = request.getDouble("amountUsdt") ?: 0.0
            val owner = request.getString("uid")
            val update = mutableMapOf<String, Any?>("status" to status, "handledBy" to admin, "handledAt" to FieldValue.serverTimestamp())
            (arg(data, "comment") as? String)?.let { update["comment"] = it }
            tx.update(ref, update)
            if (owner != null && amount > 0) {
                val wallet = db.collection("wallets").document(owner)
                val change = mutableMapOf<String, Any?>("pendingWithdrawalUsdt" to FieldValue.increment(-amount))
                if (refund) change["availableUsdt"] = FieldValue.increment(amount)
                tx.set(wallet, change, SetOptions.merge())
            }
            mapOf("requestId" to id, "status" to status)
        })
    }

    private val OUTSIDE = setOf(
        "getEconomicCalendar", "createNowPaymentsDeposit", "refreshNowPaymentsDeposit", "cancelNowPaymentsDeposit",
        "repairNowPaymentsDeposits",
    )
}
