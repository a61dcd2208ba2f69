package ui

import app.chat.RecentCallItem

/**
 * The handler AppTaskContinuation case 18 builds for a request about the recent call [call], with the state
 * [state] it captures. No file of the first commit shows what it does with them, so it is not joined.
 */
class RequestHandler(@Suppress("unused") private val state: x2.c1_2<*>, @Suppress("unused") private val call: RecentCallItem) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("RequestHandler is not joined")
}

/**
 * Case 18's request for the recent call [id] on [listState], handled by [handler], then [onComplete]. Its only
 * caller is that case and no file shows its steps, so it is not joined.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun handleRequest(listState: v1.e0_2, id: String, handler: RequestHandler, onComplete: () -> Unit): Unit =
    throw UnsupportedOperationException("handleRequest is not joined")
