// Stand-in: Compose ui-text's ImeAction under the minified name b5.n_2 (the boxed value lowered code casts to), with
// its int value as `a` (-1 unspecified, 0 none, 1 default, 2 go, 3 search, 4 send, 5 previous, 6 next, 7 done).
package b5

import androidx.compose.ui.text.input.ImeAction

typealias n_2 = ImeAction

private val imeActions = listOf(
    -1 to ImeAction.Unspecified, 0 to ImeAction.None, 1 to ImeAction.Default, 2 to ImeAction.Go,
    3 to ImeAction.Search, 4 to ImeAction.Send, 5 to ImeAction.Previous, 6 to ImeAction.Next, 7 to ImeAction.Done,
)

val ImeAction.a: Int get() = imeActions.first { it.second == this }.first

fun imeActionOf(value: Int): ImeAction = imeActions.first { it.first == value }.second
