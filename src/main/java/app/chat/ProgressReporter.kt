/*
 * A deferred progress callback whose mode is fixed by the constructor used. One mode writes a
 * capped fraction into a progress holder; the other passes the raw counts on to a StateSyncAction.
 */
package app.chat

import kotlin.math.max

class ProgressReporter private constructor(
    // 0 updates a progress state, 1 forwards the counts to a callback
    val mode: Int,
    val current: Long,
    val total: Long,
    val target: Any
) : () -> Unit {
    constructor(current: Long, total: Long, target: x2.h1_2) : this(0, current, total, target)
    constructor(target: app.story.StateSyncAction, current: Long, total: Long) : this(1, current, total, target)

    override fun invoke() {
        when (mode) {
            0 -> {
                val t = target as x2.h1_2
                // The fraction is clamped to 0..1 and scaled by 0.92, so 50 of 100 gives 0.46. The
                // max against t.g() means no value lower than g() is ever written.
                PaymentUtils.setProgress(t, max(t.g(), (current.toFloat() / total.toFloat()).coerceIn(0f, 1f) * 0.92f))
            }
            else -> (target as app.story.StateSyncAction).invoke(current, total)
        }
    }
}
