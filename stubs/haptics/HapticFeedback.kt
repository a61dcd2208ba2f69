// Stand-in: Compose UI's HapticFeedback under the readable name haptics.HapticFeedback, as Java callers type it:
// the real HapticFeedback with performHapticFeedback(type) and perform(type) taking the type's Int. Every
// a4.a_2 (what m4.q1_2.l, LocalHapticFeedback, hands out) is one.
package haptics

interface HapticFeedback : androidx.compose.ui.hapticfeedback.HapticFeedback {
    fun performHapticFeedback(type: Int)
    fun perform(type: Int)
}
