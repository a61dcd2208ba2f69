package handlers

/**
 * A callback that clears a screen state (R8 merged such callbacks under one name; [kind] tells them
 * apart). Only the kind that a file in the build constructs is written: 25, MediaSender's
 * onUploadStarted of an edited photo, which empties the state it is given, as SaveUriJob's own
 * onUploadStarted does.
 */
class StateCallback(private val state: x2.c1_2<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> state.value = null
            else -> throw UnsupportedOperationException("StateCallback($kind) is not joined")
        }
    }
}
