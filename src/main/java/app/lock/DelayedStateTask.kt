/*
 * Runs one of several timed writes to a shared MutableState, chosen by the integer kind, either as
 * a coroutine body passed to a launch or through run directly. Some kinds wait and then set a
 * fixed value. Some first check the current value and clear it only if it is set. Some refresh a
 * timestamp forever, and one calls a callback stored in the state. The constructor that takes a
 * completion ignores it, so both constructors build the same task.
 */
package app.lock

import app.chat.ArchiveItem
import app.chat.ChatMessageUtils
import app.state2.MutableState
import kotlinx.coroutines.delay

/**
 * Runs one of several delayed updates of [state], chosen by [kind].
 */
class DelayedStateTask(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The suspend-lambda form a launch takes (state, completion, kind): the same update, run in the launch. */
    constructor(state: MutableState<Any?>, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(state, kind)

    /**
     * The scope is ignored, so launching this object and calling run behave the same.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Any kind not listed below falls to the else branch, which waits 3 ms and writes false.
        when (kind) {
            0 -> {
                delay(520)
                state.value = false
            }
            1 -> {
                // If the value is false, this returns at once with no delay; the cast throws if
                // the state holds anything but a non-null Boolean.
                if (state.value as Boolean) {
                    delay(2200)
                    state.value = false
                }
            }
            2 -> {
                delay(15000)
                // This loop never ends by itself and stops only when the coroutine is cancelled at
                // a delay; for example, writes land at about 15 s, 30 s, 45 s after start.
                while (true) {
                    state.value = System.currentTimeMillis()
                    delay(15000)
                }
            }
            3 -> {
                // After 230 ms the state's value is cast to a no-argument function and called; any
                // other value makes the cast throw.
                delay(230)
                (state.value as () -> Unit).invoke()
            }
            4 -> {
                delay(15000)
                while (true) {
                    state.value = System.currentTimeMillis()
                    delay(15000)
                }
            }
            5 -> {
                // An already-null state skips the wait entirely; null as? String simply writes
                // null.
                if ((state.value as String?) != null) {
                    delay(1700)
                    state.value = null as? String
                }
            }
            6 -> {
                if ((state.value as String?) != null) {
                    delay(1700)
                    state.value = null as? String
                }
            }
            7 -> {
                if ((state.value as String?) != null) {
                    delay(1200)
                    state.value = null as? String
                }
            }
            8 -> {
                delay(230)
                ChatMessageUtils.setFlag(state, false)
            }
            9 -> {
                state.value = false
                // delay(0) returns without suspending in kotlinx.coroutines, so false and then
                // true are written back to back.
                delay(0)
                state.value = true
            }
            10 -> {
                if ((state.value as String?) != null) {
                    delay(1900)
                    state.value = null as? String
                }
            }
            11 -> {
                // Unlike the other clearing kinds, this one returns early when nothing is held,
                // then clears after 5 s.
                if ((state.value as ArchiveItem?) == null) return
                delay(5000L)
                state.value = null as? ArchiveItem
            }
            12 -> {
                delay(40)
                state.value = true
            }
            13 -> {
                if ((state.value as String?) != null) {
                    delay(1700)
                    state.value = null as? String
                }
            }
            14 -> {
                delay(40)
                state.value = true
            }
            15 -> {
                if (state.value as Boolean) {
                    delay(2200)
                    state.value = false
                }
            }
            16 -> {
                delay(40)
                state.value = true
            }
            17 -> {
                // Same refresh loop as kinds 2 and 4, but every 60 s.
                delay(60_000L)
                while (true) {
                    state.value = System.currentTimeMillis()
                    delay(60_000L)
                }
            }
            18 -> {
                delay(60_000L)
                while (true) {
                    state.value = System.currentTimeMillis()
                    delay(60_000L)
                }
            }
            else -> {
                delay(3)
                state.value = false
            }
        }
    }
}
