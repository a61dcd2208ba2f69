/*
 * A coroutine body with two variants, chosen by constructor through kind. Kind 0 returns whether
 * the stored float is at most arg's h0(1.5f). Kind 1 writes a clamped progress value into
 * JsonIgnoreUnknown.pendingMap for one id. invoke builds a fresh copy through create and runs
 * invokeSuspend on it directly, so neither variant suspends and the receiving instance's value
 * never changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.chat

import i5.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ValueAdjustSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    val arg: Any
    /**
     * Kind 0 gets this from the invoked argument through create. Kind 1 fixes it in the
     * constructor and copies it into each new instance.
     */
    var value: Float = 0f

    constructor(density: c_2, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        kind = 0
        arg = density
    }

    constructor(id: String, value: Float, continuation: Continuation<*>?) : super(2, continuation as Continuation<Any?>?) {
        kind = 1
        arg = id
        this.value = value
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val threshold = value
                // A failed result is rethrown before any work, in both branches.
                result.getOrThrow()
                val b = arg as c_2
                return (threshold <= b.h0(1.5f))
            }
            else -> {
                result.getOrThrow()
                // Only a running Saved Messages upload (keyed by its user's id) gets the new
                // progress. An unknown id leaves the map unchanged. The value is clamped to 0..1,
                // so 1.3 is stored as 1.0 and -0.2 as 0.0.
                val pendingMap = JsonIgnoreUnknown.pendingMap
                val id = arg as String
                pendingMap[id]?.let {
                    pendingMap[id] = it.copy(progress = value.coerceIn(0f, 1f))
                }
            }
        }
        return Unit
    }

    /**
     * Kind 1 ignores the passed value and reuses its stored id and progress.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> ValueAdjustSuspendLambda(arg as c_2, completion).apply {
                this.value = (value as Number).toFloat()
            }
            else -> ValueAdjustSuspendLambda(arg as String, this.value, completion)
        } as Continuation<Unit>
    }

    /**
     * Kind 0 converts p1 to Float and returns the Boolean. Kind 1 requires p1 to be a
     * CoroutineScope and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val floatValue = (p1 as Number).toFloat()
                val continuation = p2 as Continuation<*>
                (create(floatValue, continuation) as ValueAdjustSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ValueAdjustSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }
}
