package handlers

/**
 * A listener that clears a screen state (R8 merged such listeners under one name; [kind] tells them
 * apart). Only the kind that a file in the build constructs is written: 16, MediaSender's
 * onPendingCreated of an edited photo, which empties the state it is given, as SaveUriJob's own
 * onPendingCreated does.
 */
class StateListener(private val state: x2.c1_2<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> state.value = null
            else -> throw UnsupportedOperationException("StateListener($kind) is not joined")
        }
    }
}
