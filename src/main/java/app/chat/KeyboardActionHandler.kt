/*
 * A keyboard action callback that ignores its argument and calls onDone only when enabled is true;
 * both kind branches do exactly this.
 */
package app.chat

internal class KeyboardActionHandler(
    private val enabled: Boolean,
    private val onDone: () -> Unit,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                if (enabled) onDone()
            }
            else -> {
                if (enabled) onDone()
            }
        }
    }
}
