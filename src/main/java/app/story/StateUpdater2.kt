package app.story

import app.state2.IntState
import app.util2.MathHelpers
import app.common.IntSize

/**
 * Shared implementation for the recurring Int-state updaters:
 *  - kind 0: low 32 bits of `(o as IntSize).packedValue` → `target.value`
 *  - kind 2: high 32 bits of `(o as IntSize).packedValue` → `target.value` (skip when unchanged)
 *  - kind 3 and others: high 32 bits of `(o as IntSize).packedValue` → `target.value`
 *  - kind 1: `MathHelpers.addTo(1, target)`, ignoring the argument
 */
class StateUpdater2(val kind: Int, val target: IntState) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            2 -> {
                val w = target.value
                // The high 32 bits hold the first value. For packed = (100 shl 32) or 200, this
                // gives 100 and the low half gives 200.
                val h = ((p1 as IntSize).packedValue shr 32).toInt()
                // The state is written only when the value actually changes.
                if (w != h) target.value = h
            }
            3 -> target.value = ((p1 as IntSize).packedValue shr 32).toInt()
            1 -> MathHelpers.incrementValue(1, target)
            // The 0xFFFFFFFF mask keeps the low 32 bits, the second packed value.
            0 -> target.value = ((p1 as IntSize).packedValue and 4294967295L).toInt()
            else -> target.value = ((p1 as IntSize).packedValue shr 32).toInt()
        }
    }
}
