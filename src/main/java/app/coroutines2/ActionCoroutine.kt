package app.coroutines2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that callers launch as `ActionCoroutine(first, second, third, null, kind)`: the first commit's
 * pool Callback2 under the name its callers use (ArchivedChatsListener kind 22, ForwardActions kind 16,
 * WalletCoroutineAction kind 17, story/SwitchLambda kind 28). The completion slot is unused: the block gets its
 * continuation when it is started.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ActionCoroutine(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    Callback2(first, second, third, kind) as suspend CoroutineScope.() -> Unit
