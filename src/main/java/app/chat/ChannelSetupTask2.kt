package app.chat

import app.functions.ApiClient
import app.state2.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * The withdrawal request that the wallet's withdraw form sends once WalletCoroutineAction has checked it:
 * [refresh] USDT to the address in [selectedState] on [network]. [amountState] is the form's loading flag
 * and [pendingState] its status line. A sent request clears the amount ([onResult]) and the address and
 * raises [resultState] so the wallet reloads; a failed one shows why and keeps what was typed.
 */
class ChannelSetupTask2(
    private val amountState: MutableState<Boolean>,
    private val pendingState: MutableState<String?>,
    private val api: ApiClient,
    private val network: Network2,
    private val refresh: Double,
    private val selectedState: MutableState<String>,
    private val resultState: MutableState<Boolean>,
    private val onResult: MutableState<String>,
    context: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        amountState.value = true
        pendingState.value = "Sending withdrawal request..."
        try {
            api.callable("createWithdrawalRequest")
                .call(mapOf("amount" to refresh, "network" to network.name, "address" to selectedState.value.trim()))
                .await()
            onResult.value = ""
            selectedState.value = ""
            pendingState.value = "Withdrawal request sent."
            resultState.value = true
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            pendingState.value = error.message ?: "Withdrawal failed."
        } finally {
            amountState.value = false
        }
    }
}
