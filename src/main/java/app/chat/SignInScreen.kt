package app.chat

/** The sign-in screen's helpers that its lowered parts (the progress overlay's coroutine) call by name. */
object SignInScreen {
    /** Sets one of the screen's flag states, e.g. the overlay's message flag once the finish animation has run. */
    @JvmStatic
    fun setFlag(state: x2.c1_2<Any?>, value: Boolean) {
        state.value = value
    }
}
