/*
 * Runs prepareEncryption as a resumable state machine driven by resumeLabel. Label 0 reads
 * valueState and starts the call, and label 1 handles the resume after that call has suspended.
 * create builds a fresh instance with the same context and state for every start, and invoke runs
 * that copy from label 0, so the receiver's own label stays untouched. The value is read once at
 * start; a later change to valueState is not seen by a call already in progress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import android.content.Context
import app.backup.SecureChatRecovery
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One-shot coroutine that passes the current valueState value (the account's uid) to
 * SecureChatRecovery.prepareEncryption, as PreferenceSaver's kinds 0 and 1 do. Modes 0 and 1
 * currently behave identically.
 */
class ResolveValueCoroutine(
    val appContext: Context,
    val valueState: MutableState<String?>,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Is 0 before the start and 1 once prepareEncryption has been launched; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * The value argument is ignored. The copy's mode is 0 or 1, so any mode other than 0 becomes
     * 1; for example, mode 5 yields a copy with mode 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (mode) {
            0 -> ResolveValueCoroutine(appContext, valueState, continuation, 0)
            else -> ResolveValueCoroutine(appContext, valueState, continuation, 1)
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return when (mode) {
            // The scope is handed to create as its value and discarded there; the new copy starts
            // with an empty successful result.
            0 -> (create(scope, continuation) as ResolveValueCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ResolveValueCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    // Both modes run the same body
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val valueState = this.valueState
        val context = this.appContext
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (resumeLabel) {
                    0 -> {
                        // Rethrows a failure delivered on the very first step before any work is
                        // done.
                        `$result`.getOrThrow()
                        val cached = SecureChatRecovery
                        // A null value is replaced by orEmpty() before prepareEncryption receives
                        // it.
                        val value = valueState.value
                        // The label is set before the call starts, so a later resume lands in
                        // branch 1 instead of running prepareEncryption a second time.
                        resumeLabel = 1
                        // If prepareEncryption suspends, the marker is returned unchanged so the
                        // caller waits for the resume.
                        val prepare: suspend () -> Unit = { cached.prepareEncryption(context, value.orEmpty()) }
                        // If prepareEncryption finishes without suspending, control falls through
                        // to return Unit at once.
                        if (prepare.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    // On resume, a failure from prepareEncryption is rethrown here; a success ends
                    // with Unit.
                    1 -> `$result`.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                // Any mode other than 0 reaches this branch.
                val suspended = COROUTINE_SUSPENDED
                when (resumeLabel) {
                    0 -> {
                        `$result`.getOrThrow()
                        val cached = SecureChatRecovery
                        val value = valueState.value
                        resumeLabel = 1
                        val prepare: suspend () -> Unit = { cached.prepareEncryption(context, value.orEmpty()) }
                        if (prepare.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> `$result`.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
