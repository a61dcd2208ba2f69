/*
 * Holds a press flag, a press modifier and a click action; toString prints all three under a fixed
 * label.
 */
package app.chat

data class TapFeedbackState(
    val pressed: Boolean,
    @JvmField val pressModifier: l3.r_2,
    @JvmField val onClick: () -> Unit
) {
    override fun toString(): String =
        "TelegramTapFeedback(pressed=$pressed, pressModifier=$pressModifier, onClick=$onClick)"
}
