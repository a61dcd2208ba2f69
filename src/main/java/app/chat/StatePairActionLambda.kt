package app.chat

/**
 * Click handlers over two states, picked by kind. 10 closes a search: the query (primary) is cleared and its
 * open flag (secondary) cleared. 20 is a menu row's trailing button: it toggles the row's flag (primary) as
 * the row itself does (StateUpdateAction2 kind 28), so turning it on clears the other flag (secondary).
 */
class StatePairActionLambda(
    private val primary: x2.c1_2<Any?>,
    private val secondary: x2.c1_2<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> {
                primary.value = ""
                secondary.value = false
            }
            20 -> if (primary.value as Boolean) {
                primary.value = false
            } else {
                secondary.value = false
                primary.value = true
            }
        }
    }
}
