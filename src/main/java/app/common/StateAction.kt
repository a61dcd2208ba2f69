package app.common

import androidx.compose.runtime.MutableState

/**
 * The tools list's search action (ChatRouteContent, kind 8): the keyboard closes ([focus]) and the
 * instruments matching [query] are listed ([searching]).
 */
class StateAction(
    private val kind: Int,
    private val focus: q3.l,
    private val searching: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val loading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        q3.l.a(focus)
        searching.value = true
    }
}
