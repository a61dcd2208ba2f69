package app.call

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch block PermissionResultCallback (kind 0, one-to-one calls) starts once the microphone
 * (and camera for video) is granted, in its lowered (call, completion, kind) form: kind 1 places the
 * outgoing call, kind 0 answers the incoming one (CallManager.onPermissionsResult hands the prompt to it).
 */
class ConnectLambda(
    private val call: CallState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) CallManager.startCall(call) else CallManager.answerCall(call)
    }
}
