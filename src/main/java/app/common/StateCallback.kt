package app.common

import androidx.compose.runtime.MutableState
import app.chat.PipInstrument

/**
 * The tools list's pick of a found instrument (ChatRouteContent, kind 16): the keyboard closes, the
 * list closes, and the [query] becomes the instrument's symbol, which selects it.
 */
class StateCallback(
    private val kind: Int,
    private val focus: q3.l,
    private val searching: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val loading: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        q3.l.a(focus)
        searching.value = false
        query.value = (picked as PipInstrument).symbol
    }
}
