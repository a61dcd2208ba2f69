package app.chat

import runtime.MutableState

/**
 * The attachment picker's setters of one composer state: the value given is written (kinds 24 and 26 the caption
 * as it is typed, 25 and 27 the post a reply answers, null once it is cleared).
 */
class StateLambda(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
