/*
 * Wraps one suspending body, chosen by kind, together with up to three objects and a Boolean.
 * invoke ignores its scope and hands the stored fields to execute, which casts them as its branch
 * needs. Some secondary constructors fix the kind: 7 for the mute toast, 1 for event dispatch, 4
 * for the delayed monitor call. Others take the kind explicitly and order their parameters so that
 * each argument lands in the right slot. Branches that call delay or collect a flow stop early if
 * the coroutine is cancelled.
 */
package app.story

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.emoji.SettingsStore
import app.navigation2.StateReader
import app.chat.CollectLatestAction
import app.chat.RecentCallPeerProfile
import n1.q0
import n1.u0

/**
 * Suspending action whose behaviour is selected by [kind]; [switchTo], [context1] and [context2]
 * hold the objects that the selected action works on.
 */
class SuspendActionLambda private constructor(
    val kind: Int,
    val switchTo: Any?,
    val context1: Any?,
    val context2: Any?,
    val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 7 falls to execute's else branch, which saves the mute setting and shows a toast.
     */
    constructor(
        context: Context,
        channelId: String,
        profile: RecentCallPeerProfile,
        flag: Boolean,
    ) : this(7, context, channelId, profile, flag)

    constructor(
        switchTo: Any?,
        context1: Any?,
        flag: Boolean,
        context2: Any?,
        kind: Int,
    ) : this(kind, switchTo, context1, context2, flag)

    constructor(
        animatable: l1.c_2,
        flag: Boolean,
        context1: Any?,
        context2: Any?,
        kind: Int,
    ) : this(kind, animatable, context1, context2, flag)

    /**
     * Puts the emitter in switchTo and the pending event state in context2, the slots branch 1
     * reads.
     */
    constructor(
        pendingEvent: x2.c1_2<r1.n_2?>,
        flag: Boolean,
        emitter: r1.l?,
    ) : this(1, emitter, null, pendingEvent, flag)

    /**
     * Branch 4 reads only context1 and context2, so switchTo stays null.
     */
    constructor(
        flag: Boolean,
        callback: m4.t2_2?,
        monitor: q3.u_2,
    ) : this(4, null, callback, monitor, flag)

    /**
     * Runs the action selected by [kind].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        execute(kind, switchTo, context1, context2, flag)
    }
}

/**
 * Runs the action selected by [stateId].
 *
 * @param switchTo The first object the action works on
 * @param context1 The second object the action works on, if any
 * @param context2 The third object the action works on, if any
 * @param flag Chooses between the two variants of the action
 */
@Suppress("UNCHECKED_CAST")
private suspend fun SuspendActionLambda.execute(
    stateId: Int,
    switchTo: Any?,
    context1: Any?,
    context2: Any?,
    flag: Boolean,
) {
    // Any stateId other than 0 to 6 runs the mute branch.
    when (stateId) {
        0 ->
            with(switchTo as l1.c_2) {
                // The callback is read from its state only after c returns, so it is the value
                // current at that moment.
                c(0f, l1.d_2.l(190, 0, l1.x_2.a, 2))
                (if (flag) (context1 as x2.c1_2<() -> Unit>).value
                else (context2 as x2.c1_2<() -> Unit>).value)()
            }
        1 -> {
            val event = context2 as x2.c1_2<r1.n_2?>
            // With no pending event nothing happens. Otherwise the event is dispatched and the
            // state cleared so it is not sent twice, and a null emitter still clears it.
            event.value?.let {
                val emitter = switchTo as r1.l?
                val dispatchee: r1.k_2 = if (flag) r1.o_2(it) else r1.m_2(it)
                emitter?.a(dispatchee)
                event.value = null
            }
        }
        2 -> {
            val prefStore = context2 as n1.f_2
            val change = context1 as r1.n_2
            val emitter = switchTo as r1.l
            // Waits before emitting, then records the change in u0 when flag is true and in q0
            // otherwise.
            delay(n1.y_2.a)
            emitter.a(change)
            if (flag) {
                prefStore.u0 = change
            } else {
                prefStore.q0 = change
            }
        }
        3 ->
            with(switchTo as l1.c_2) {
                // The target is 1f when flag is true and 0f otherwise, and the callback runs after
                // c returns.
                c(if (flag) 1f else 0f, context1 as l1.r1_2)
                (context2 as () -> Unit)()
            }
        4 ->
            if (flag) {
                // Does anything only when flag is true. After 90 ms, runCatching swallows any
                // exception from a, so the callback still runs.
                delay(90)
                val monitor = context2 as q3.u_2
                runCatching { q3.u_2.a(monitor) }
                ((context1 as m4.t2_2?) as m4.r1_2?)?.b()
            }
        5 ->
            with(switchTo as l1.c_2) {
                val secondaryRaiseAnimator: l1.c_2 = context1 as l1.c_2

                c(0f, l1.d_2.l(if (flag) 360 else 420, 0, l1.x_2.a, 2))
                secondaryRaiseAnimator.c(0f, l1.d_2.l(90, 0, l1.x_2.d, 2))
                // 1000 / 60 is integer division, so the pause is 16 ms before the callback.
                delay(1000 / 60)
                (context2 as () -> Unit)()
            }
        6 -> {
            // distinctUntilChanged drops consecutive equal values read through StateReader.
            val flow = x2.j_2.C(StateReader(switchTo as w1.z_2, 5)).distinctUntilChanged()

            // collectLatest cancels the running action when a new value arrives and suspends until
            // the flow ends or the coroutine is cancelled.
            flow.collectLatest(CollectLatestAction(context1 as List<*>, flag, context2 as Context))
        }
        else ->
            with(context2 as RecentCallPeerProfile) {
                // The setting is saved before the toast; for example, with flag true and
                // displayName "Room" the text is "Room muted".
                SettingsStore.saveChannelMuted(switchTo as Context, context1 as String, uid, flag)
                Toast.makeText(
                        switchTo as Context,
                        "$displayName ${if (flag) "muted" else "unmuted"}",
                        Toast.LENGTH_SHORT,
                    )
                    .show()
            }
    }
}
