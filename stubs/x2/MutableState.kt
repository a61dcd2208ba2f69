// Stand-in glue: the MutableState type that Java callers of the readable app.state2/state/runtime
// MutableState import (Kotlin callers get x2.c1_2 through typealiases). It is a real
// androidx.compose.runtime.MutableState and also an app.state2.ReadableState, as those callers use it;
// x2.c1_2 (every state the runtime layer makes) is one.
package x2

interface MutableState<T> : androidx.compose.runtime.MutableState<T>, app.state2.ReadableState<T>
