// Stand-in: Compose UI's HapticFeedback under the readable name app.haptic.HapticFeedback, as Java
// callers (ToggleCallback) hold it; perform(type) hands on to the real performHapticFeedback.
package app.haptic

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.hapticfeedback.HapticFeedback as RealHapticFeedback

class HapticFeedback(@JvmField val real: RealHapticFeedback) {
    /** Performs the feedback of the given HapticFeedbackType value. */
    fun perform(type: Int) = real.performHapticFeedback(HapticFeedbackType(type))

    /** perform(type) under the real member's name. */
    fun performHapticFeedback(type: Int) = perform(type)
}
