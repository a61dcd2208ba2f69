/*
 * Requests a deposit address from a remote callable, parses the reply and stores it in a map keyed
 * by network, then marks that entry selected. The busy flag is raised first and always lowered in
 * finally. errorState carries progress text while the call runs, then null on success or the
 * failure message.
 */
package app.chat

import app.functions.ApiClient
import app.functions.ApiResponse
import app.state2.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

suspend fun CoroutineScope.createDepositCoroutine(
    isGeneratingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    investApi: ApiClient,
    network: Network2,
    amount: Double?,
    payingFor: InvestPaymentPurpose,
    riskLevel: ActionItem?,
    depositByPairState: MutableState<Map<String, InvestDepositPayment>>,
    selectedDepositPairState: MutableState<InvestDepositPayment?>
) {
    PaymentUtils.setBusy(isGeneratingState, true)
    // errorState doubles as a status line here and is cleared only once the deposit is stored.
    errorState.value = "Creating deposit address..."

    try {
        val function = investApi.callable("createNowPaymentsDeposit")
        // A null riskLevel is sent as an empty string rather than left out, while a null amount is
        // sent as null.
        val payload = mapOf(
            "network" to network.name,
            "amount" to amount,
            "payingFor" to payingFor.value,
            "riskLevel" to (riskLevel?.value ?: "")
        )
        val response = function.call(payload).await()
        // A reply that is not an ApiResponse throws and lands in the generic catch; data that is
        // not a map becomes null before parsing.
        val rawData = (response as ApiResponse).data as? Map<String, Any?>
        var mapped = PaymentUtils.parseDeposit(rawData)
        // Falls back to the requested network so the map key comes from the request when the reply
        // gives none.
        if (mapped.network.isBlank()) {
            mapped = mapped.copy(network = network.name)
        }
        val key = mapped.network
        // Builds a new map so observers see the change; a second deposit on the same network
        // replaces the first.
        depositByPairState.value = depositByPairState.value + (key to mapped)
        PaymentUtils.selectDeposit(key, selectedDepositPairState)
        errorState.value = null
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it stops the coroutine instead of showing as a deposit
        // error.
        throw e
    } catch (e: Throwable) {
        errorState.value = e.message ?: "Deposit setup failed."
    } finally {
        PaymentUtils.setBusy(isGeneratingState, false)
    }
}
