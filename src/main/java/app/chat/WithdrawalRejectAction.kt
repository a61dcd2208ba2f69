/*
 * Callback taking a withdrawal row and a string. When isBusy reports the busy state as clear, it
 * launches a PaymentActionCoroutine in the given scope with both, along with the busy, error and
 * running states and the functions client cast to ApiClient.
 */
package app.chat

import app.functions.ApiClient

import androidx.compose.runtime.MutableState
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WithdrawalRejectAction(private val scope: CoroutineScope, private val busy: MutableState<Any?>, private val errorMessage: MutableState<Any?>, private val functions: FirebaseFunctions, private val actionRunning: MutableState<Any?>) : (InvestWithdrawalRequestRow, String) -> Unit {
    override fun invoke(row: InvestWithdrawalRequestRow, s: String) {
        val b = busy
        // ignore the request while another action is still running
        if (!isBusy(b)) {
            scope.launch(block = PaymentActionCoroutine(b, errorMessage, functions as ApiClient, row, s, actionRunning))
        }
    }
}
