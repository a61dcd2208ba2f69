package ug

/**
 * A callback that clears a screen state (R8 merged such callbacks under one name; [kind] tells them apart). Only the
 * kind that a file in the build constructs is written: 29, MediaCaptionSender's onUploadStarted of an edited photo,
 * which empties the state it is given, as MediaSender's (handlers.StateCallback kind 25) and SaveUriJob's do.
 */
class x1_2(private val state: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            29 -> (state as x2.c1_2<Any?>).value = null
            else -> throw UnsupportedOperationException("x1_2($kind) is not joined")
        }
    }
}
