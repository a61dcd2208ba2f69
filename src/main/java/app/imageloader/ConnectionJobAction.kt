@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.imageloader

import app.call.CallManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The call's session job, launched once a call's connection turns CONNECTED (StringCaptureAction kind 5 keeps
 * it as CallManager.sessionJob). The handler starts it only while candidatesSent is false; the job marks that
 * for the current call, so a later CONNECTED of the same session starts no second one. No file shows other steps.
 */
class ConnectionJobAction(
    val callId: String,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ConnectionJobAction(callId, completion) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as ConnectionJobAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (CallManager.callState.value.callId == callId) CallManager.candidatesSent = true
        return Unit
    }
}
