// Stand-in: the app's Cloud Functions (server code, not available here), run in process on the Firestore
// stand-in as the signed-in user. Each does what its callers show: the economic-calendar alert preferences,
// withdrawal requests, subscriber join dates, bans in the caller's channels (channels/{id}/banned_users) and
// service deductions (wallets/{uid} and wallets/{uid}/notifications). What moves a wallet's money is kept in its
// records (wallets/{uid}/transactions: withdrawals, service deductions, and the NowPayments deposits as the provider's
// answers leave them, a credited one added to the available balance once) and its amounts to the cent; a withdrawal's
// request and result are told to the requester in wallets/{uid}/notifications. The wallet display settings and admin
// credits are not served: only files left out on purpose reach them.
package com.google.firebase.functions

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

/**
 * run answers a call from the first of three sources: a handler in FirebaseFunctions.outside, a
 * JSON file named by system property firebase.functions.<name> (turned into plain maps, lists and
 * nulls), or a built-in body below. Answers from the first two also go to recordDeposit, which
 * acts only for the three deposit names. Each built-in body takes the caller from FirebaseAuth;
 * its transactions read every document before writing, and wallet balances pass through cents.
 * wait never blocks: a task not yet successful throws its exception, else IllegalStateException. A
 * name without a body fails UNAVAILABLE if in OUTSIDE, else NOT_FOUND.
 */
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
        FirebaseFunctions.outside[name]?.let { return it(data).also { answer -> recordDeposit(name, data, answer) } }
        fromSetting(name)?.let { return it.also { answer -> recordDeposit(name, data, answer) } }
        return when (name) {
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
            "createWithdrawalRequest" -> {
                // The amount moves from the available balance to the pending one until the admin settles it.
                val owner = uid()
                val amount = positiveAmount(data)
                val network = (arg(data, "network") as? String)?.ifBlank { null } ?: bad("network is required")
                val address = (arg(data, "address") as? String)?.trim()?.ifBlank { null } ?: bad("address is required")
                val request = db.collection("withdrawal_requests").document()
                wait(db.runTransaction { tx ->
                    val wallet = db.collection("wallets").document(owner)
                    val balance = tx.get(wallet)
                    val available = balance.getDouble("availableUsdt") ?: 0.0
                    if (available < amount) {
                        throw FirebaseFunctionsException("Insufficient wallet balance.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
                    }
                    tx.set(wallet, mapOf("availableUsdt" to cents(available - amount),
                        "pendingWithdrawalUsdt" to cents((balance.getDouble("pendingWithdrawalUsdt") ?: 0.0) + amount),
                        "updatedAt" to FieldValue.serverTimestamp()), SetOptions.merge())
                    tx.set(request, mapOf("uid" to owner, "amountUsdt" to amount, "network" to network, "address" to address,
                        "status" to "pending", "createdAt" to FieldValue.serverTimestamp()))
                    tx.set(wallet.collection("transactions").document(request.id), mapOf("type" to "withdrawal", "requestId" to request.id,
                        "amountUsdt" to amount, "network" to network, "withdrawalAddress" to address, "status" to "pending",
                        "createdAt" to FieldValue.serverTimestamp(), "updatedAt" to FieldValue.serverTimestamp()))
                    tx.set(wallet.collection("notifications").document("withdrawal_request_${request.id}"), withdrawalNotice(
                        "withdrawal_request", "pending", request.id, amount, network, "Withdrawal requested", "${plainAmount(amount)} USDT to $network", null))
                    mapOf("requestId" to request.id, "status" to "pending")
                })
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
            "banChannelSubscriber" -> {
                val (caller, subscriber) = subscriberArg(data)
                val channels = moderatedChannels(caller)
                val profile = wait(db.collection("users").document(subscriber).get())
                val username = (arg(data, "username") as? String)?.removePrefix("@")?.ifBlank { null }
                    ?: profile.getString("username")?.removePrefix("@")
                val avatar = sequenceOf("avatarUrl", "profileImageUrl", "photoUrl").mapNotNull { profile.getString(it) }.firstOrNull { it.isNotBlank() }
                val batch = db.batch()
                for (channel in channels) {
                    batch.set(channel.collection("banned_users").document(subscriber), mapOf(
                        "uid" to subscriber, "username" to username, "bannedAt" to FieldValue.serverTimestamp(), "bannedBy" to caller,
                        "subscriber" to mapOf("username" to username, "displayName" to profile.getString("displayName"), "avatarUrl" to avatar),
                    ))
                    batch.delete(channel.collection("subscribers").document(subscriber))
                    batch.set(db.collection("users").document(subscriber), mapOf("joinedChannelIds" to FieldValue.arrayRemove(channel.id)), SetOptions.merge())
                }
                wait(batch.commit())
                mapOf("banned" to true, "channelIds" to channels.map { it.id })
            }
            "unbanChannelSubscriber" -> {
                val (caller, subscriber) = subscriberArg(data)
                val channels = moderatedChannels(caller)
                val batch = db.batch()
                for (channel in channels) batch.delete(channel.collection("banned_users").document(subscriber))
                wait(batch.commit())
                mapOf("unbanned" to true, "channelIds" to channels.map { it.id })
            }
            "deductWalletForService" -> {
                val (admin, subscriber) = subscriberArg(data)
                val amount = positiveAmount(data)
                val paymentId = (arg(data, "paymentId") as? String)?.ifBlank { null } ?: bad("paymentId is required")
                val label = (arg(data, "payingForLabel") as? String).orEmpty()
                wait(db.runTransaction { tx ->
                    val wallet = db.collection("wallets").document(subscriber)
                    val notice = wallet.collection("notifications").document("service_deduction_$paymentId")
                    // One deduction per payment: a repeat call changes nothing.
                    if (tx.get(notice).exists()) return@runTransaction mapOf("paymentId" to paymentId, "deducted" to false)
                    val available = tx.get(wallet).getDouble("availableUsdt") ?: 0.0
                    if (available < amount) {
                        throw FirebaseFunctionsException("Insufficient wallet balance.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
                    }
                    tx.set(wallet, mapOf("availableUsdt" to cents(available - amount), "updatedAt" to FieldValue.serverTimestamp()), SetOptions.merge())
                    tx.set(wallet.collection("transactions").document("service_$paymentId"), mapOf("type" to "service", "paymentId" to paymentId,
                        "amountUsdt" to amount, "payingForLabel" to label, "status" to "deducted",
                        "createdAt" to FieldValue.serverTimestamp(), "updatedAt" to FieldValue.serverTimestamp()))
                    tx.set(notice, mapOf(
                        "type" to "service_deduction", "status" to "deducted", "paymentId" to paymentId, "payingForId" to arg(data, "payingForId"),
                        "payingForLabel" to label, "title" to "Service payment",
                        "message" to "${plainAmount(amount)} USDT deducted from your wallet" + (if (label.isNotBlank()) " for $label." else "."),
                        "amountUsdt" to amount, "byUid" to admin, "audience" to "payer", "read" to false, "createdAt" to FieldValue.serverTimestamp(),
                    ))
                    mapOf("paymentId" to paymentId, "deducted" to true, "availableUsdt" to cents(available - amount))
                })
            }
            else -> throw FirebaseFunctionsException(
                if (name in OUTSIDE) "$name fetches outside data; none was supplied (FirebaseFunctions.answerWith)." else "Function $name is not found.",
                if (name in OUTSIDE) FirebaseFunctionsException.Code.UNAVAILABLE else FirebaseFunctionsException.Code.NOT_FOUND,
                null,
            )
        }
    }

    /** The caller and the subscriber the call names (not blank, not the caller). */
    private fun subscriberArg(data: Any?): Pair<String, String> {
        val caller = uid()
        val subscriber = (arg(data, "subscriberUid") as? String)?.trim()?.ifBlank { null } ?: bad("subscriberUid is required")
        if (subscriber == caller) bad("subscriberUid must be another user")
        return caller to subscriber
    }

    private fun positiveAmount(data: Any?): Double =
        (arg(data, "amount") as? Number)?.toDouble()?.takeIf { it > 0 && it.isFinite() } ?: bad("amount must be a positive number")

    private fun plainAmount(amount: Double) = java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString()

    /** An amount of USDT to the cent (sums of doubles such as 17.25 + 4.1 - 17.25 - 4.1 leave a remainder otherwise). */
    private fun cents(amount: Double) = java.math.BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).toDouble()

    /** A wallet notice of withdrawal request [id] to its requester, in the fields the wallet's notification list reads, unread. */
    private fun withdrawalNotice(type: String, status: String, id: String, amount: Double, network: String?, title: String, message: String,
        comment: String?) = mapOf(
        "type" to type, "status" to status, "requestId" to id, "amountUsdt" to amount, "network" to network, "title" to title,
        "message" to message, "comment" to comment, "audience" to "payer", "read" to false, "createdAt" to FieldValue.serverTimestamp(),
    )

    /**
     * The caller's record of a NowPayments deposit (wallets/{uid}/transactions/{paymentId}) from the provider's answer: made
     * with the answer's fields when the deposit is created; its status, credited amount and paid amount (actuallyPaid) from
     * a refresh, whose credited amount is added to the wallet's available balance once a payment; marked cancelled by the
     * user when cancelled (as the app marks it). Signed out, or a deposit it never recorded: nothing.
     */
    private fun recordDeposit(name: String, data: Any?, answer: Any?) {
        if (name !in setOf("createNowPaymentsDeposit", "refreshNowPaymentsDeposit", "cancelNowPaymentsDeposit")) return
        val owner = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val fields = (answer as? Map<*, *>).orEmpty().mapKeys { it.key.toString() }
        val paymentId = (if (name == "createNowPaymentsDeposit") fields["paymentId"] else arg(data, "paymentId"))?.toString()?.ifBlank { null } ?: return
        val record = db.collection("wallets").document(owner).collection("transactions").document(paymentId)
        val now = FieldValue.serverTimestamp()
        if (name == "createNowPaymentsDeposit") {
            wait(record.set(mapOf("type" to "deposit", "amountUsdt" to arg(data, "amount"), "network" to arg(data, "network"),
                "payingForId" to arg(data, "payingFor")) + fields.filterValues { it != null && it != "" } + mapOf("createdAt" to now, "updatedAt" to now)))
        } else if (name == "refreshNowPaymentsDeposit") {
            wait(db.runTransaction<Any?> { tx ->
                val stored = tx.get(record)
                if (!stored.exists()) return@runTransaction null
                val wallet = db.collection("wallets").document(owner)
                val available = tx.get(wallet).getDouble("availableUsdt") ?: 0.0
                val credited = (fields["creditedAmount"] as? Number)?.toDouble() ?: 0.0
                // The wallet is credited when the record first reads credited; a later refresh adds nothing.
                if (credited > 0 && (stored.getDouble("creditedAmount") ?: 0.0) <= 0.0) {
                    tx.set(wallet, mapOf("availableUsdt" to cents(available + credited), "updatedAt" to now), SetOptions.merge())
                }
                tx.update(record, mapOf("status" to fields["status"], "creditedAmount" to fields["creditedAmount"],
                    "actuallyPaid" to fields["actuallyPaid"]).filterValues { it != null } + ("updatedAt" to now))
                null
            })
        } else if (wait(record.get()).exists()) {
            wait(record.update(mapOf("status" to "cancelled_by_user", "cancelledByUser" to true, "cancelledAt" to now, "updatedAt" to now)))
        }
    }

    /** The channels the caller moderates: those it owns (ownerId); none is an error. */
    private fun moderatedChannels(caller: String): List<com.google.firebase.firestore.DocumentReference> {
        val owned = wait(db.collection("channels").whereEqualTo("ownerId", caller).get()).documents.map { it.reference }
        if (owned.isEmpty()) throw FirebaseFunctionsException("Only a channel owner can do this.", FirebaseFunctionsException.Code.PERMISSION_DENIED, null)
        return owned
    }

    private fun alertsRef() = db.collection("users").document(uid()).collection("settings").document("economic_calendar_alerts")

    /** Closes a withdrawal request; a rejected one gives the held amount back to the user's wallet. */
    private fun settleWithdrawal(data: Any?, status: String, refund: Boolean): Any? {
        val admin = uid()
        val id = arg(data, "requestId") as? String ?: bad("requestId is required")
        val ref = db.collection("withdrawal_requests").document(id)
        val comment = arg(data, "comment") as? String
        return wait(db.runTransaction { tx ->
            val request = tx.get(ref)
            if (!request.exists()) throw FirebaseFunctionsException("Withdrawal request not found.", FirebaseFunctionsException.Code.NOT_FOUND, null)
            if (request.getString("status").let { it != null && it != "pending" }) {
                throw FirebaseFunctionsException("Withdrawal request was already handled.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
            }
            val amount = request.getDouble("amountUsdt") ?: 0.0
            val owner = request.getString("uid")
            // Every read before the writes, as Firestore's transactions ask.
            val wallet = owner?.let { db.collection("wallets").document(it) }
            val balance = wallet?.let { tx.get(it) }
            val record = wallet?.collection("transactions")?.document(id)?.takeIf { tx.get(it).exists() }
            val update = mutableMapOf<String, Any?>("status" to status, "handledBy" to admin, "handledAt" to FieldValue.serverTimestamp())
            comment?.let { update["comment"] = it }
            tx.update(ref, update)
            if (wallet != null && balance != null && amount > 0) {
                val change = mutableMapOf<String, Any?>("pendingWithdrawalUsdt" to cents((balance.getDouble("pendingWithdrawalUsdt") ?: 0.0) - amount))
                if (refund) change["availableUsdt"] = cents((balance.getDouble("availableUsdt") ?: 0.0) + amount)
                tx.set(wallet, change, SetOptions.merge())
            }
            record?.let { tx.update(it, mapOf("status" to status, "comment" to comment.orEmpty(), "updatedAt" to FieldValue.serverTimestamp())) }
            if (wallet != null) {
                tx.set(wallet.collection("notifications").document("withdrawal_result_$id"), if (refund) {
                    withdrawalNotice("withdrawal_result", status, id, amount, request.getString("network"), "Withdrawal rejected", comment.orEmpty(), comment)
                } else {
                    withdrawalNotice("withdrawal_result", status, id, amount, request.getString("network"), "Withdrawal accepted",
                        "Your withdrawal request is accepted. We are processing it shortly.", null)
                })
            }
            mapOf("requestId" to id, "status" to status)
        })
    }

    private val OUTSIDE = setOf(
        "getEconomicCalendar", "createNowPaymentsDeposit", "refreshNowPaymentsDeposit", "cancelNowPaymentsDeposit",
        "repairNowPaymentsDeposits",
    )
}
