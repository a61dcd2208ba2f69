package app.wallet

import app.state2.c1_2
import kotlinx.coroutines.CoroutineScope

/** A wallet value with a label that can be copied (app.bringintoview.SwitchingLambda kind 24). */
interface CopyableField {
    val text: String
    val label: String
}

/** Where deposits go (app.bringintoview.SwitchingLambda kind 26 copies the address). */
interface DepositInfo {
    val address: String?
}

/** A wallet entry, known by its id (kind 18). */
interface WalletItem {
    val id: Any?
}

interface WalletAction

interface WalletOption

interface WalletTab

/** A tab of the wallet's tab row and the [tab] it selects (kind 21). */
interface WalletTabItem {
    val tab: WalletTab
}

/** The wallet's pages (kind 23 goes back to Main). */
enum class WalletScreen {
    Main,
}

object WalletUi {
    /** The wallet list's selection step (kind 22): its body exists nowhere. */
    @JvmStatic
    fun applySelection(selected: c1_2<Any?>, current: c1_2<Any?>, entries: ArrayList<*>): Unit =
        throw UnsupportedOperationException("WalletUi.applySelection is not joined")
}

/** Runs [action] once; [busy], set by the caller before the launch, is cleared when it ends (kind 20). */
class GuardedActionTask(
    @JvmField val action: () -> Any?,
    @JvmField val busy: c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            action()
        } finally {
            busy.value = false
        }
    }
}

/** The wallet list's launched tasks: kind 0 scrolls the list back to its first item (kind 27, after the filter resets). */
class WalletSuspendLambda(
    @JvmField val listState: w1.z_2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.real.scrollToItem(0)
    }
}
