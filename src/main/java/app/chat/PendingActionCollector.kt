/*
 * Runs one of two single-step coroutine bodies, chosen by which constructor built the instance,
 * that check position and pendingState and may call viewModel.o(). create builds a new instance of
 * the same mode with the new continuation, and invoke runs that instance's invokeSuspend with a
 * successful Unit result. invokeSuspend contains no suspension point and always returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import m9.h
import m9.o
import m9.v

/**
 * Coroutine body keyed on [position]. Mode 0 clears the pending flag or pops the
 * "invest_full_activity" destination; mode 1 pops when the text state is not blank.
 */
class PendingActionCollector : SuspendLambda, Function2<Any?, Any?, Any?> {
    val mode: Int
    val viewModel: m9.h0_2
    val position: Int
    val pendingState: x2.c1_2<*>

    /**
     * Mode 0 is selected by passing viewModel before position; the other constructor swaps those
     * two and sets mode 1, so argument order alone picks the behaviour.
     */
    constructor(
        viewModel: m9.h0_2,
        position: Int,
        pendingState: x2.c1_2<*>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.mode = 0
        this.viewModel = viewModel
        this.position = position
        this.pendingState = pendingState
    }

    constructor(
        position: Int,
        viewModel: m9.h0_2,
        pendingState: x2.c1_2<*>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.mode = 1
        this.position = position
        this.viewModel = viewModel
        this.pendingState = pendingState
    }

    /**
     * The scope argument o is not stored; only the three fields and the continuation are passed to
     * the new instance.
     */
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return when (mode) {
            0 -> PendingActionCollector(viewModel, position, pendingState, continuation as Continuation<Any?>)
            else -> PendingActionCollector(position, viewModel, pendingState, continuation as Continuation<Any?>)
        } as Continuation<Unit>
    }

    /**
     * Both modes take the same path, so the when only restates it; the Result passed in is always
     * a success, so throwOnFailure does not throw on this path.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val mode = this.mode
        val coroutineScope: CoroutineScope = o as CoroutineScope
        val continuation: Continuation<*> = o1 as Continuation<*>
        return when (mode) {
            0 -> (create(coroutineScope, continuation) as PendingActionCollector).invokeSuspend(Result.success(Unit))

            else -> (create(coroutineScope, continuation) as PendingActionCollector).invokeSuspend(Result.success(Unit))

        }
    }

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val mode = mode
        val viewModel: m9.h0_2 = viewModel
        val pendingState: x2.c1_2<*> = pendingState
        val position = position
        when (mode) {
            0 -> {
                o.throwOnFailure()
                val current = viewModel.h()
                val subjectCode: String? = current?.v
                // position <= 0 short-circuits, so pendingState is read only for a positive
                // position, and it must then hold a Boolean. Position 3 with true sets the flag to
                // false and skips viewModel.o(); position 3 with false and subject code
                // "invest_full_activity" calls viewModel.o(); position 0 does nothing.
                if (position <= 0 || !(pendingState.value as Boolean)) {
                    if (position > 0 && subjectCode == "invest_full_activity") {
                        viewModel.o()
                    }
                } else {
                    (pendingState as x2.c1_2<Boolean>).value = false
                }
            }

            else -> {
                o.throwOnFailure()
                // Here pendingState must hold a String. With position 2 and "  " nothing happens,
                // while position 2 and "a" calls viewModel.o().
                if (position > 0 && !(pendingState.value as String).isBlank()) {
                    viewModel.o()
                }
            }

        }
        return Unit
    }
}
