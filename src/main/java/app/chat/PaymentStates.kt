package app.chat

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import java.util.Locale

/** Whether a screen's action is running (its busy flag holds true): a second tap then starts nothing. */
internal fun isBusy(state: MutableState<Any?>): Boolean = state.value == true

/**
 * The admin's review of a withdrawal request (DispatchingAction kind 12): StateUpdateCoroutine's approval
 * step (markWithdrawal), whose five values it takes in the same order.
 */
@Suppress("UNCHECKED_CAST")
suspend fun reviewWithdrawalRequest(busy: MutableState<*>, status: MutableState<*>, functions: com.google.firebase.functions.FirebaseFunctions,
    request: InvestWithdrawalRequestRow, editing: MutableState<*>) = kotlinx.coroutines.coroutineScope {
    StateUpdateCoroutine(busy as MutableState<Any?>, status as MutableState<Any?>, functions, request, editing as MutableState<Any?>).invoke(this)
}

/** Sets an action's busy flag (shown while it runs, cleared on either outcome). */
fun PaymentUtils.setBusy(state: MutableState<Boolean>, busy: Boolean) {
    state.value = busy
}

/**
 * Whether a deposit still waits on its payment, so that a refresh is worth asking for: not credited,
 * confirmed or finished, and its window (expiresAtMillis, else autoCancelAtMillis) not past at [now].
 */
internal fun isPaymentExpired(payment: InvestDepositPayment, now: Long): Boolean {
    val status = payment.paymentStatus.lowercase(Locale.US)
    if (payment.creditedAmount > 0.0 || status == "confirmed" || status == "finished") return false
    val end = payment.expiresAtMillis.takeIf { it > 0L } ?: payment.autoCancelAtMillis
    return end <= 0L || now < end
}

/**
 * Takes a deposit refresh's answer ([data]: status, credited) into the screen: [statusState] tells the
 * status, [confirmedState] turns true once the deposit is credited, confirmed or finished, and
 * [checkingState] (the "checking" flag) is cleared. A [quiet] refresh (a poll) tells nothing while the
 * deposit still waits.
 */
internal fun updatePaymentState(
    checkingState: MutableState<Any?>,
    statusState: MutableState<Any?>,
    confirmedState: MutableState<Any?>,
    payment: InvestDepositPayment,
    data: Map<*, *>?,
    quiet: Boolean,
) {
    val status = (data?.get("status")?.toString() ?: payment.paymentStatus).lowercase(Locale.US)
    val done = data?.get("credited") == true || status == "confirmed" || status == "finished"
    checkingState.value = false
    if (done) {
        confirmedState.value = true
        statusState.value = "Deposit confirmed."
    } else if (!quiet) {
        statusState.value = "Payment status: " + status.ifBlank { "waiting" }
    }
}

/**
 * Stores a feedback (the settings' "Provide feedback" page) in the feedback collection: the rating
 * (1 to 5), the chosen topics and the comment, under the signed-in user [uid].
 */
internal suspend fun sendFeedback(rating: Int, topics: List<*>, comment: String, uid: String) {
    FirebaseFirestore.getInstance().collection("feedback").add(
        mapOf(
            "uid" to uid,
            "rating" to rating,
            "topics" to topics.map { it.toString() },
            "comment" to comment.trim(),
            "createdAt" to FieldValue.serverTimestamp(),
        )
    ).await()
}

/** The statuses of a deposit that still waits on its payment or its confirmations (BranchTask's cancellable ones). */
private val OPEN_PAYMENT_STATUSES = setOf("", "waiting", "confirming", "sending", "partially_paid")

/** Whether the deposit is still open at [now]: its status is an open one and its auto-cancel time not past. */
internal fun InvestDepositPayment.isActiveAt(now: Long): Boolean =
    paymentStatus.trim().lowercase(Locale.US) in OPEN_PAYMENT_STATUSES && (autoCancelAtMillis <= 0L || now < autoCancelAtMillis)

/** The time that orders a plan's deposits, the latest first: the later of its expiry and its auto-cancel time. */
internal fun InvestDepositPayment.sortTimeMillis(): Long = maxOf(expiresAtMillis, autoCancelAtMillis)

/** Milliseconds of a stored time (Timestamp, Date or number); 0 when absent. */
internal fun Any?.toEpochMillis(): Long = app.channel3.ChannelViewModel.toEpochMillis(this)

/**
 * A plan's label from the id a deposit pays for, where the deposit names none: "growth_plan" gives
 * "Growth Plan"; a blank id gives [fallback].
 */
internal fun investPlanLabelFromPayId(payId: String, fallback: String): String =
    payId.trim().ifBlank { return fallback }.split('_', '-', ' ').filter { it.isNotBlank() }
        .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase(Locale.US) } }
