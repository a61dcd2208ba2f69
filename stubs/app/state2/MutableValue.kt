// Stand-in: the runtime's MutableState under the readable name app.state2.MutableValue. An interface, because Java callers name
// it; the stand-in implementation x2.l1_2 is one.
package app.state2

interface MutableValue<T> : androidx.compose.runtime.MutableState<T>, app.state2.ReadableState<T>
