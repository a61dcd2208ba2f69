/*
 * Adapts an incoming event into two steps: write something into a shared state holder, then
 * forward a value to a callback, with caseId choosing the types and the rule. Depending on the
 * case, the state receives the incoming value, a cleaned-up copy, computed bounds, or a reset to
 * null or false. Where a case writes the state, it does so before the callback runs. Case 1 only
 * reads the state, and case 7 writes it only when the bounds change.
 */
package app.ui2

import android.net.Uri
import b5.a
import b5.b
import bare.X2 as x2
import w4.b
import w4.g

class StateUpdateLambda2(
    val state: x2.c1_2,
    val callback: (Any?) -> Any?,
    val caseId: Int
) : (Any?) -> Any? {
    /**
     * Same fields, with the first two arguments swapped.
     */
    constructor(callback: (Any?) -> Any?, state: x2.c1_2, caseId: Int) : this(state, callback, caseId)
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val layout = p1 as w4.l0_2?
                state.value = layout
                callback.invoke(layout)
                return Unit
            }
            1 -> {
                val position = p1 as r3.b_2
                // A position that arrives while no layout is stored is dropped without a callback.
                val layout = state.value as w4.l0_2?
                if (layout != null) {
                    callback.invoke(layout.b.g(position.a))
                }
                return Unit
            }
            2 -> {
                val value = p1 as b5.c0_2
                state.value = value
                callback.invoke(value.a.b)
            }
            3 -> {
                val value = p1 as b5.c0_2
                val annotated = value.a
                state.value = value
                callback.invoke(annotated.b)
                return Unit
            }
            4 -> {
                val value = p1 as b5.c0_2
                // Newlines become spaces one character for one, so length and offsets stay
                // aligned. Example: "hi\nyo" with selection 3..3 becomes "hi yo" with selection
                // 3..3, stored as a new c0_2. Unchanged text keeps the original value.
                val reply = value.a.b.replace('\n', ' ')
                val range = value.b
                // Start comes from the upper 32 bits of range and end from the lower 32 bits, each
                // clamped to the new text length.
                val selection = w4.f0_2.b(
                    (range shr 32).toInt().coerceIn(0, reply.length),
                    (range and 0xFFFFFFFFL).toInt().coerceIn(0, reply.length)
                )
                state.value = if (reply != value.a.b) b5.c0_2(reply, selection, 4) else value
                callback.invoke(reply)
            }
            5 -> {
                val value = p1 as b5.c0_2
                val reply = value.a.b.replace('\n', ' ')
                val range = value.b
                val selection = w4.f0_2.b(
                    (range shr 32).toInt().coerceIn(0, reply.length),
                    (range and 0xFFFFFFFFL).toInt().coerceIn(0, reply.length)
                )
                state.value = if (reply != value.a.b) b5.c0_2(reply, selection, 4) else value
                callback.invoke(reply)
            }
            6 -> {
                val croppedUri = p1 as Uri
                state.value = null
                callback.invoke(croppedUri)
                return Unit
            }
            7 -> {
                val coordinates = p1 as j4.z_2
                val newBounds = j4.c0_2.e(coordinates, true)
                // Fires only when the bounds differ from the stored ones, so repeated identical
                // coordinates produce no callback.
                if (state.value as r3.c_2? != newBounds) {
                    state.value = newBounds
                    callback.invoke(newBounds)
                }
            }
            8 -> {
                val name = p1 as String
                state.value = false
                callback.invoke(name)
                return Unit
            }
            9 -> {
                val message = p1 as String
                state.value = false
                callback.invoke(message)
                return Unit
            }
            10 -> {
                val bytes = p1 as ByteArray
                state.value = null
                callback.invoke(bytes)
                return Unit
            }
            else -> {
                val value = p1 as String
                state.value = null
                // Blank input such as "  " still clears the state but is not forwarded.
                if (!value.isBlank()) callback.invoke(value)
            }
        }
        return Unit
    }
}
