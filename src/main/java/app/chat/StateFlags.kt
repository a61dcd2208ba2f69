package app.chat

/** Reads a Boolean flag held in a state (ScreenContentLambda5 kind 1: the field is disabled while the busy flag is set). */
object StateFlags {
    @JvmStatic
    fun isSet(state: x2.c1_2<*>): Boolean = state.value == true
}
