/*
 * Acts as a no-argument function whose result depends on kind: kind 0 keeps the state's back stack
 * entries handled by the "composable" navigator, and any other kind tells whether the state's
 * number is above zero.
 */
package compose.navigation

import navigation.BackStackEntry
import app.state2.ReadableState

class FilteredEntriesLambda(
    val source: ReadableState<*>,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> (source.value as List<BackStackEntry>).filterTo(mutableListOf()) { it.destination.navigatorName == "composable" }
            else -> (source.value as Number).toFloat() > 0f
        }
}
