// Stand-in: MutableState under the readable name state.MutableState for Kotlin callers: the minified x2.c1_2 (what the
// runtime layer's mutableStateOf gives); Java callers import androidx.compose.runtime.MutableState.
package state

typealias MutableState<T> = x2.c1_2<T>
