package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * DelayedCallCoroutine in the form its lowered launchers use (LoadingStateObserver): the field's
 * BringIntoViewRequester, the completion slot (null when launched) and the kind. It runs
 * DelayedCallCoroutine's sequence, the same for both kinds: asks to be brought into view at 120 ms
 * and again at 340 ms, so the field stays visible while the keyboard opens.
 */
@Suppress("UNUSED_PARAMETER")
fun DelayedCallCoroutine(requester: a2.d_2, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    delay(120)
    requester.bringIntoView()
    delay(220)
    requester.bringIntoView()
}
