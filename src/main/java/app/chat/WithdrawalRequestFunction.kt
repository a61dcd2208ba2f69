/*
 * Handles a withdrawal row: unless isBusy reports transform as busy, it launches
 * StateUpdateCoroutine in scope with the row and the states.
 */
package app.chat

import androidx.compose.runtime.MutableState
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WithdrawalRequestFunction(
    val scope: CoroutineScope,
    val transform: MutableState<Any?>,
    val settings: MutableState<Any?>,
    val ref: FirebaseFunctions,
    val builder: MutableState<Any?>
) : (InvestWithdrawalRequestRow) -> Unit {
    override fun invoke(row: InvestWithdrawalRequestRow) {
        // Calls made while busy are dropped, not queued.
        if (isBusy(transform)) return
        scope.launch(block = StateUpdateCoroutine(transform, settings, ref, row, builder))
    }
}
