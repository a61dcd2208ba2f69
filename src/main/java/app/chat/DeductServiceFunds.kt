/*
 * Calls the backend callable "deductWalletForService" with the invoice's subscriber, payment and
 * paying-for fields plus the amount, and reports progress and outcome through shared state
 * holders. It raises busy and sets a progress message before the call. On success it clears the
 * message and the pending invoice and sets a success text. On a non-cancellation failure it keeps
 * the pending invoice and shows the error text both in state and as a toast.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.functions.ApiClient
import app.state2.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class DeductServiceFunds(
    private val busyState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val callableClient: ApiClient,
    private val invoice: InvestNotificationRow,
    private val amount: Double?,
    private val successState: MutableState<String?>,
    private val pendingState: MutableState<InvestNotificationRow?>,
    private val context: Context,
) {
    suspend operator fun invoke() {
        busyState.value = true
        messageState.value = "Deducting service funds..."

        runCatching {
            callableClient
                .callable("deductWalletForService")
                .call(
                    mapOf(
                        "subscriberUid" to invoice.subscriberUid,
                        "amount" to amount,
                        "paymentId" to invoice.paymentId,
                        "payingForId" to invoice.payingForId,
                        "payingForLabel" to invoice.payingForLabel
                    )
                )
                .await()
        }.onSuccess {
            messageState.value = null
            successState.value = "Service deduction applied"
            pendingState.value = null
        }.onFailure { error ->
            if (error is CancellationException) {
                busyState.value = false
                // Cancellation is rethrown so it keeps propagating; busy is cleared first because
                // the final reset below is skipped.
                throw error
            }
            messageState.value = error.message ?: "Deduction failed."
            Toast.makeText(context, error.message ?: "Deduction failed.", Toast.LENGTH_SHORT).show()
        }

        busyState.value = false
    }
}
