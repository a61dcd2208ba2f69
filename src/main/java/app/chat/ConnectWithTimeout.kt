package app.chat

import app.coroutines.MessengerSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

/**
 * Snaps the progress to zero and animates it. With a data source it first waits up to 500 ms
 * for it and finishes early when that does not report success. Afterwards it waits once
 * (without a data source) or twice on the frame clock before calling [onFinished].
 */
class ConnectWithTimeout(
    private val progressController: l1.c_2,
    private val connection: ChatDataSource?,
    private val channelState: x2.c1_2<ChannelData?>,
    private val onFinished: x2.c1_2<() -> Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Progress is reset to zero first, so both paths animate from 0 to 1.
        progressController.e(0.0f)

        if (connection == null) {
            progressController.c(1.0f, l1.d_2.l(160, 0, l1.x_2.a))
        } else {
            // A timeout gives null. Null, false or any other non-true result counts as not
            // connected.
            val connected = withTimeoutOrNull(500L, MessengerSuspendLambda(connection, channelState, null, 29)) == true

            if (!connected) {
                // On failure, progress jumps to 1.0 and onFinished runs at once, skipping the
                // animation and frame waits.
                connection.alpha.h(1.0f)
                onFinished.value.invoke()
                return
            }

            x2.z0_2.a(coroutineContext).n(ValueConverterRegistry(12))
            l1.e1_2.c(0.0f, 1.0f, l1.d_2.l(260, 0, l1.x_2.a), ActionPairHandler(connection, 0))
        }

        // Without channel data there are no frame waits. onFinished.value is read at call time, so
        // the latest lambda runs.
        if (channelState.value == null) {
            onFinished.value.invoke()
            return
        }

        val attemptLimit = if (connection == null) 1 else 2

        for (attempt in 0 until attemptLimit) {
            x2.z0_2.a(coroutineContext).n(ValueConverterRegistry(13))
        }

        onFinished.value.invoke()
    }
}
