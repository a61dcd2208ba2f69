// Stand-in: Compose UI's HapticFeedback under the minified name a4.a_2: an interface extending the real
// one with a(type) = performHapticFeedback(HapticFeedbackType(type)); also the readable app.haptics, haptics and
// haptic HapticFeedback types. HapticJoin wraps the real one
// (m4.q1_2.l hands it out that way).
package a4

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

interface a_2 : HapticFeedback, app.haptics.HapticFeedback, haptics.HapticFeedback, haptic.HapticFeedback {
    fun a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
    /** a(type) under its readable name (app.common.HapticFeedback callers). */
    override fun perform(type: Int) = a(type)
    /** a(type) under the real member's name, with the type's Int. */
    override fun performHapticFeedback(type: Int) = a(type)
}

class HapticJoin private constructor(@JvmField val real: HapticFeedback) : a_2, HapticFeedback by real {
    companion object {
        @JvmStatic fun wrap(h: HapticFeedback): a_2 = h as? a_2 ?: HapticJoin(h)
    }
}
