/*
 * Handles a balance response. Display settings found in its map payload are saved in a background
 * coroutine. Then the amount input is cleared, loading is turned off and a success alert with the
 * formatted amount and recipient is shown.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BalanceResponseHandler(
    private val scope: CoroutineScope,
    private val amount: Double,
    private val recipientName: String,
    private val appContext: Context,
    private val amountTextState: x2.c1_2<Any?>,
    private val loadingState: x2.c1_2<Any?>,
    private val alertState: x2.c1_2<Any?>
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val response = p1 as pf.m_2
        // A payload that is not a Map leaves both values null, so no save is launched. A value of
        // any Number type is widened, e.g. Int 5 becomes 5.0.
        val map = response.a as? Map<*, *>
        val available = (map?.get("displayAvailableUsdt") as? Number)?.toDouble()
        val showReal = map?.get("displayShowRealBalance") as? Boolean
        if (available != null || showReal != null) {
            scope.launch(
                block = { SettingsSaveTask(available, showReal, appContext, 0).run() }
            )
        }
        val formattedAmount = AppActions.formatUsdt(amount)
        // These updates run whether or not a save was launched and do not wait for it.
        amountTextState.value = ""
        loadingState.value = false
        alertState.value = InstantPaySuccessAlertData(
            amountText = formattedAmount,
            recipientName = recipientName
        )
    }
}
