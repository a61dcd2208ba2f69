/*
 * Runs one of three suspendable UI actions, chosen by which secondary constructor built the
 * instance: polling a deposit's payment status, rejecting a withdrawal request, or sending
 * feedback. Each public constructor fixes the private `mode` and fills only the state holders its
 * action reads, leaving the rest null. The `!!` dereferences in each action therefore hold only
 * when the instance came from the matching constructor. `invoke` lets an instance be passed
 * wherever a `suspend CoroutineScope.() -> Unit` block is expected, and it delegates straight to
 * `run`.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.functions.ApiClient
import app.functions.ApiResponse
import app.media.NotificationSender
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import java.util.Locale

internal class PaymentActionCoroutine private constructor(
    private val mode: Int,
    private val item: Any?,
    private val extra: Any?,
    private val paymentId: String?,
    private val busyState: MutableState<Boolean>?,
    private val errorState: MutableState<Any?>?,
    private val loadingState: MutableState<Any?>?,
    private val messageState: MutableState<Any?>?,
    private val listState: MutableState<Any?>?,
    private val client: ApiClient?,
    private val onSent: (() -> Unit)?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(
        item: InvestDepositPayment?,
        extra: PaymentType,
        busyState: MutableState<Boolean>,
        errorState: MutableState<Any?>,
        client: ApiClient,
        loadingState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        listState: MutableState<Any?>
    ) : this(0, item, extra, null, busyState, errorState, loadingState, messageState, listState, client, null)

    constructor(
        loadingState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        client: ApiClient,
        item: InvestWithdrawalRequestRow,
        extra: String,
        listState: MutableState<Any?>
    ) : this(1, item, extra, null, null, null, loadingState, messageState, listState, client, null)

    constructor(
        busyState: MutableState<Boolean>,
        errorState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        paymentId: String,
        messageState: MutableState<Any?>,
        listState: MutableState<Any?>,
        extra: MutableState<Any?>,
        onSent: () -> Unit
    ) : this(2, null, extra, paymentId, busyState, errorState, loadingState, messageState, listState, null, onSent)

    /**
     * The scope argument is ignored, so the action runs in whatever coroutine called it.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0 -> refreshDeposit()
            1 -> rejectWithdrawal()
            else -> sendFeedback()
        }
    }

    /**
     * `busyState` is read once before polling starts, so setting it to false later does not stop a
     * loop already running.
     */
    private suspend fun refreshDeposit() {
        if (!busyState!!.value) {
            return
        }
        val paymentId = (item as InvestDepositPayment?)?.paymentId ?: ""
        if (extra != PaymentType.Deposit || paymentId.isBlank()) {
            return
        }
        // Poll the deposit until it is no longer tracked, credited, or confirmed/finished.
        while (true) {
            // `errorState` is expected to hold a map whose values are `InvestDepositPayment`, and
            // it is looked up again on every pass, so state changes made between passes are seen.
            val result = (errorState!!.value as Map<*, *>)
                .values
                .firstOrNull { (it as InvestDepositPayment).paymentId == paymentId } as InvestDepositPayment?
            if (result == null || !isPaymentExpired(result, System.currentTimeMillis())) {
                return
            }
            val response = runCatching {
                client!!.callable("refreshNowPaymentsDeposit").call(mapOf("paymentId" to paymentId)).await() as ApiResponse
            }.getOrNull()
            if (response == null) {
                // Refresh call failed; retry shortly.
                delay(4500)
                continue
            }
            val map = response.data as? Map<*, *>
            // The state is updated before the status check, so each successful response reaches
            // the UI even when polling goes on.
            updatePaymentState(loadingState!!, messageState!!, listState!!, result, map, true)
            // The status is lowercased with `Locale.US`, so "Finished" matches "finished" on every
            // device locale.
            val status = (map?.get("status")?.toString() ?: "").lowercase(Locale.US)
            // With a null or non-map response, `credited` reads as null and the status as "", so
            // polling waits 12 s and tries again.
            if (map?.get("credited") as? Boolean != true && status != "confirmed" && status != "finished") {
                delay(12_000)
                continue
            }
            return
        }
    }

    private suspend fun rejectWithdrawal() {
        var value: InvestWithdrawalRequestRow = item as InvestWithdrawalRequestRow
        var textNode: String = extra as String
        // Loading is cleared at the end on both paths, because the catch block swallows every
        // failure.
        setLoading(loadingState!!, true)
        messageState!!.value = "Rejecting withdrawal..."
        try {
            client!!.callable("rejectWithdrawalRequest")
                .call(mapOf("requestId" to value.id, "comment" to textNode))
                .await()
            messageState.value = "Withdrawal rejected."
            // The list state is cleared and the user is notified only after the server call
            // succeeds, and the notification is sent inside the same try.
            listState!!.value = null
            NotificationSender.sendToUser(
                userId = value.userId,
                title = "Withdrawal rejected",
                message = textNode,
                type = "withdrawal_result",
                requestId = value.id
            )
        } catch (throwable: Throwable) {
            // Any failure, including one from the notification, replaces the progress message with
            // the throwable's text or a fallback.
            messageState.value = throwable.message ?: "Reject failed."
        }
        setLoading(loadingState, false)
    }

    private suspend fun sendFeedback() {
        // This stays null unless the send succeeds, which keeps the success message and `onSent`
        // off the error path.
        var value: String? = null
        // The error and success holders are cleared first so that neither text from an earlier
        // attempt stays on screen during this one.
        busyState!!.value = true
        errorState!!.value = null
        loadingState!!.value = null
        try {
            // Calls the four-argument `sendFeedback` overload with the rating from `messageState`,
            // the list in `listState`, the text in `extra` and the payment id.
            sendFeedback(
                AppActions.ratingOf(messageState!!),
                listState!!.value as List<*>,
                (extra as MutableState<*>).value as String,
                paymentId!!
            )
            value = "Feedback sent"
        } catch (throwable: Throwable) {
            errorState.value = throwable.message ?: "Could not send feedback."
        }
        value?.let {
            loadingState.value = it
            // The 650 ms pause keeps "Feedback sent" visible before `onSent` runs.
            delay(650)
            onSent!!.invoke()
        }
        // This runs after both success and failure, so the busy flag never stays set.
        busyState.value = false
    }
}
