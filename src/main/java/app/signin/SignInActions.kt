package app.signin

import android.content.Context
import app.chat.InvestDepositPayment
import app.chat.updatePaymentState
import app.functions.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The deposit form's "Check payment" (WalletContentLambda's onVerify): one refresh of [payment]
 * (refreshNowPaymentsDeposit), whose answer updatePaymentState takes into the form as
 * PaymentActionCoroutine's polling does, here telling the status even while it still waits; the card's
 * deposit in [payments] takes the answer's status, credited and paid amounts. A failed check ends the
 * loading and shows why.
 */
class SignInActions(
    private val payment: InvestDepositPayment?,
    private val scope: CoroutineScope,
    private val loadingState: x2.c1_2<Any?>,
    private val client: ApiClient,
    context: Context,
    private val messageState: x2.c1_2<Any?>,
    private val confirmedState: x2.c1_2<Any?>,
    private val payments: x2.c1_2<Any?>,
) : () -> Unit {
    override fun invoke() {
        val record = payment ?: return
        loadingState.value = true
        messageState.value = "Checking payment..."
        scope.launch {
            try {
                val response = client.callable("refreshNowPaymentsDeposit").call(mapOf("paymentId" to record.paymentId)).await()
                val data = response.data as? Map<*, *>
                updatePaymentState(loadingState, messageState, confirmedState, record, data, false)
                fun number(key: String) = (data?.get(key) as? Number)?.toDouble()
                payments.value = (payments.value as Map<*, *>).mapValues { (_, deposit) ->
                    if (deposit !is InvestDepositPayment || deposit.paymentId != record.paymentId) deposit
                    else deposit.copy(paymentStatus = data?.get("status")?.toString() ?: deposit.paymentStatus,
                        creditedAmount = number("creditedAmount") ?: deposit.creditedAmount, actuallyPaid = number("actuallyPaid") ?: deposit.actuallyPaid)
                }
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                loadingState.value = false
                messageState.value = error.message ?: "Could not check the payment."
            }
        }
    }
}
