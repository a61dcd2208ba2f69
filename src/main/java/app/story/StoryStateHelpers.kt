package app.story

/** Writes [value] into a state of lowered code (a Boolean flag, mostly). */
fun setStateValue(state: x2.c1_2<Any?>, value: Any?) {
    state.value = value
}

/** Writes a Boolean flag into a state of lowered code. */
fun writeFlag(state: androidx.compose.runtime.MutableState<*>, value: Boolean) = StoriesScreenKt.writeFlag(state, value)
