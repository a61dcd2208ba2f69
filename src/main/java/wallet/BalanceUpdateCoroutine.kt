package wallet

import android.content.Context
import data.AdminWalletPrefs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the wallet's display fields as the wallet document gives them (ListenerDispatcher launches it with kind 1
 * when displayAvailableUsdt or displayShowRealBalance is present): each present value is saved, a null one leaves its
 * stored setting as it is, as WalletCoroutine does with the same fields of the balance callable's answer.
 */
class BalanceUpdateCoroutine(
    private val availableUsdt: Double?,
    private val showRealBalance: Boolean?,
    private val context: Context,
    @Suppress("unused") private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        availableUsdt?.let { AdminWalletPrefs.saveDisplayAvailable(context, it) }
        showRealBalance?.let { AdminWalletPrefs.saveShowRealBalance(context, it) }
    }
}
