package app.media

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * RecoveryEscrowLambda as RecoveryRepository starts it: the suspend block a coroutine builder runs, built
 * with a completion slot (unused here: the block gets its continuation when it is started) and the mode.
 * The block runs [RecoveryEscrowLambda.run], so mode 1 returns the escrow response text.
 */
@Suppress("UNUSED_PARAMETER")
fun RecoveryEscrowLambda(method: String, body: String?, completion: Continuation<*>?, mode: Int): suspend CoroutineScope.() -> Any? =
    { RecoveryEscrowLambda(method, body, mode).run() }
