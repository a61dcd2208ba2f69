// Stand-in: kotlinx-coroutines' internal BufferedChannel as its cancellation lambdas name it (d2.LambdaDispatcher kind
// 2): c = the undelivered-element callback of an element whose receive was cancelled (callUndeliveredElement): the
// element goes to [onUndeliveredElement]; what it throws goes to the context's exception handler.
package d2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

object BufferedChannel {
    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun c(onUndeliveredElement: Function1<*, *>?, element: Any?, cause: Throwable?, value: Any?, context: CoroutineContext?) {
        try {
            (onUndeliveredElement as Function1<Any?, Any?>?)?.invoke(element)
        } catch (e: Throwable) {
            if (context == null) throw e
            handleCoroutineException(context, e)
        }
    }
}
