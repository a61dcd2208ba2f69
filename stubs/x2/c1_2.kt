// Stand-in: MutableState<T> under the minified name x2.c1_2 (and the readable look-alikes MutableValue,
// ValueHolder). Implemented by x2.l1_2 (mutableStateOf).
package x2

import androidx.compose.runtime.MutableState

interface c1_2<T> : MutableState<T>, d3_2<T>, app.state2.MutableValue<T>, app.state2.ValueHolder<T>
