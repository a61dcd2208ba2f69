package app.chat

/** Click handlers over one state, picked by kind: 29 opens the archived list's search (its flag set). */
class StateActionLambda(
    private val state: x2.c1_2<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            29 -> state.value = true
        }
    }
}
