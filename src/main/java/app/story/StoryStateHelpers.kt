package app.story

/** Writes [value] into a state of lowered code (a Boolean flag, mostly). */
fun setStateValue(state: x2.c1_2<Any?>, value: Any?) {
    state.value = value
}
