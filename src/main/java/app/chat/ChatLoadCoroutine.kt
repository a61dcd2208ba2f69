/*
 * Runs one of three actions when invoked, chosen by `kind`. Kinds 0 and 1 check a list state and a
 * visible state, then call `ChatMessageUtils.loadPrevious` or `loadNext` with the scope, the six
 * states and the list state stored in `owner`. The second public constructor fixes kind 2 and
 * reuses the same fields for other types. `itemsState` then holds a Boolean flag, `visibleState` a
 * `Function0` and `scope` a navigator. The casts in `invoke` are valid only when `kind` matches
 * the constructor used.
 */
package app.chat

import action.ActionHost
import app.common.Dimens
import kotlinx.coroutines.CoroutineScope

class ChatLoadCoroutine private constructor(
    val kind: Int,
    val disabled: Boolean,
    val force: Boolean,
    val itemsState: x2.c1_2<*>,
    val visibleState: Any?,
    val scope: Any?,
    val stateA: x2.c1_2<*>,
    val stateB: x2.c1_2<*>,
    val stateC: x2.c1_2<*>,
    val stateD: x2.c1_2<*>,
    val stateE: x2.c1_2<*>,
    val stateF: x2.c1_2<*>,
    val owner: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * `kind` is passed through unchanged. The `invoke` branches for 0 and 1 read `owner` as the
     * `v1.e0_2` list state.
     */
    constructor(
        kind: Int,
        scope: CoroutineScope,
        listState: v1.e0_2,
        itemsState: x2.c1_2<*>,
        stateA: x2.c1_2<*>,
        stateB: x2.c1_2<*>,
        stateC: x2.c1_2<*>,
        stateD: x2.c1_2<*>,
        stateE: x2.c1_2<*>,
        stateF: x2.c1_2<*>,
        visibleState: x2.d3_2<*>,
        disabled: Boolean,
        force: Boolean
    ) : this(
        kind, disabled, force, itemsState, visibleState, scope,
        stateA, stateB, stateC, stateD, stateE, stateF, listState
    )

    /**
     * Kind 2 stores the trigger callback in `visibleState`, the navigator in `scope` and the
     * Boolean state in `itemsState`.
     */
    constructor(
        owner: ActionHost,
        onTrigger: Function0<*>,
        navigator: v6.p_2,
        triggeredState: x2.c1_2<*>,
        stateA: x2.c1_2<*>,
        stateB: x2.c1_2<*>,
        stateC: x2.c1_2<*>,
        stateD: x2.c1_2<*>,
        stateE: x2.c1_2<*>,
        stateF: x2.c1_2<*>,
        disabled: Boolean,
        force: Boolean
    ) : this(
        2, disabled, force, triggeredState, onTrigger, navigator,
        stateA, stateB, stateC, stateD, stateE, stateF, owner
    )

    // Kinds 0 and 1 request another page of items; other kinds fire the trigger once.
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            // An empty list skips loading entirely. `force` bypasses the `shouldLoadPrevious`
            // check but not `disabled`.
            0 -> if (!disabled) {
                if (!((itemsState.value as List<*>).isEmpty()) &&
                    (force || ChatMessageUtils.shouldLoadPrevious(visibleState as x2.d3_2<*>))) {
                    // `disabled` is always false at this point because of the guard, and 512 is
                    // passed as a fixed last argument.
                    ChatMessageUtils.loadPrevious(disabled, scope as CoroutineScope, stateA, stateB, stateC, stateD, stateE, stateF, owner as v1.e0_2, force, 512)
                }
            }
            1 -> if (!disabled) {
                if (!((itemsState.value as List<*>).isEmpty()) &&
                    (force || ChatMessageUtils.shouldLoadNext(visibleState as x2.d3_2<*>))) {
                    ChatMessageUtils.loadNext(disabled, scope as CoroutineScope, stateA, stateB, stateC, stateD, stateE, stateF, owner as v1.e0_2, force, 512)
                }
            }
            else -> if (!disabled && !force) {
                (visibleState as Function0<*>).invoke()
            } else if (force && !(itemsState.value as Boolean)) {
                (itemsState as x2.c1_2<Boolean>).value = true
                // The flag was set to true just before this call, so a later forced run finds it
                // true and skips. `disabled` does not block the forced path, and a run that is
                // disabled and not forced does nothing.
                Dimens.handleTrigger(force, scope as v6.p_2, owner as ActionHost, stateA, stateB, stateC, stateD, stateE, stateF)
            }
        }
    }
}
