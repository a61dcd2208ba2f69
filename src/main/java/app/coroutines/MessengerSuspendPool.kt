package app.coroutines

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The suspend blocks R8 pooled under MessengerSuspendLambda's name, picked by [kind] (the picture decode of that name
 * is the function beside it). Kind 29 is ConnectWithTimeout's wait: (data source, channel state); it suspends until
 * the channel state holds channel data and then answers true (the effect waits for it at most 500 ms).
 */
class MessengerSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        29 -> {
            val channelState = second as x2.d3_2<*>
            snapshotFlow { channelState.value }.first { it != null }
            true
        }
        else -> throw UnsupportedOperationException("MessengerSuspendLambda($kind) is not written")
    }
}
