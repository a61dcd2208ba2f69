/*
 * Runs one of four actions chosen by arity, each reading firstCapture as a different type:
 * reporting whether a continuation is active, toggling an invitee in the conference selection,
 * clearing a holder's value, or grouping entries by key into an i1.r0_2 map that is passed to
 * z2.a_2. Only the invitee branch touches shared state, and it does so by writing a new
 * ConferenceState into ConferenceManager.state.
 */
package app.story

import app.call.CallDirection
import app.call.ConferenceInvitee
import app.call.ConferenceManager
import app.call.ConferenceState
import i1.b
import i1.c
import i1.g
import i1.i
import x2.a
import x2.b
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.functions.Function0

class ActionLambda5(val firstCapture: Any?, val arity: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> return (firstCapture as CancellableContinuation<*>).isActive
            1 -> {
                val invitee = firstCapture as ConferenceInvitee
                val flow = ConferenceManager.state as MutableStateFlow<ConferenceState>
                val cur = flow.value
                // Outside the Setup phase the selection is left as is and Unit is returned. Inside
                // it, an invitee whose uid is already selected is removed whatever the list size.
                // A new invitee is added only while fewer than 199 are selected, so with 199
                // selected it is dropped but the state is still rewritten with an equal list.
                if (cur.phase == CallDirection.Setup) {
                    val list = cur.selectedInvitees.toMutableList()
                    val existingIndex = list.indexOfFirst { it.uid == invitee.uid }
                    if (existingIndex >= 0) {
                        list.removeAt(existingIndex)
                    }
                    else if (list.size < 199) {
                        list.add(invitee)
                    }
                    flow.value = cur.copy(selectedInvitees = list)
                }
                return kotlin.Unit
            }
            2 -> {
                (firstCapture as x2.c1_2<Any?>).value = null
                return kotlin.Unit
            }
            else -> {
                // Groups the entries by key; a key seen more than once collects its entries in a list.
                val src = (firstCapture as x2.r1_2).a
                val mutable = i1.r0_2<Any, Any>(src.size)
                val count = src.size
                var i = 0
                while (i < count) {
                    val from = src[i] as x2.u0_2
                    var value: Any = from
                    val key: Any = if (from.b != null) x2.t0_2(from.a, from.b) else from.a
                    // A negative j means the key is absent, and j.inv() gives the slot to fill, so
                    // j = -3 stores at slot 2.
                    val j = mutable.i(key)
                    val isNew = j < 0
                    val existing: Any? = if (isNew) null else mutable.c[j]
                    // The first occurrence of a key stores the entry itself. The second wraps both
                    // entries in a new i1.m0 of capacity 2, and any later one is appended to that
                    // list.
                    if (existing != null) {
                        if (existing is i1.m0<*>) {
                            val list = existing as i1.m0<Any?>
                            list.g(value)
                            value = list
                        }
                        else {
                            val list = i1.m0<Any?>(2)
                            list.g(existing)
                            list.g(value)
                            value = list
                        }
                    }
                    if (isNew) {
                        val slot = j.inv()
                        mutable.b[slot] = key
                        mutable.c[slot] = value
                    }
                    else {
                        mutable.c[j] = value
                    }
                    i = i + 1
                }
                return z2.a_2(mutable)
            }
        }
    }
}
