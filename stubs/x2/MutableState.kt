// Stand-in glue: the MutableState type that Java callers of the readable app.state2/state/runtime
// MutableState import where they also read it as an app.state2.ReadableState or hand it on as an x2.c1_2
// (Kotlin callers get x2.c1_2 through typealiases). It is an x2.c1_2, so a real
// androidx.compose.runtime.MutableState and a ReadableState; every state the runtime layer makes
// (x2.MutableStateJoin, l1_2, h1_2, i1_2, j1_2) is one.
package x2

interface MutableState<T> : c1_2<T>, app.state2.ValueState<T>
