package ug

/**
 * A listener that clears a screen state (R8 merged such listeners under one name; [kind] tells them apart). Only the
 * kind that a file in the build constructs is written: 18, MediaCaptionSender's onPendingCreated of an edited photo,
 * which empties the state it is given, as MediaSender's (handlers.StateListener kind 16) and SaveUriJob's do.
 */
class z1_2(private val state: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            18 -> (state as x2.c1_2<Any?>).value = null
            else -> throw UnsupportedOperationException("z1_2($kind) is not joined")
        }
    }
}
