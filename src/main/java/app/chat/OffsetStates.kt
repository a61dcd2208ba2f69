package app.chat

/** Reads of offset states that several lambdas share. */
object OffsetStates {
    /** The packed Offset (x in the high 32 bits, y in the low) held by [state]. */
    @JvmStatic
    fun readPacked(state: x2.c1_2<*>): Long = (state.value as r3.b_2).a
}
