// Stand-in: the runtime's MutableState under the readable name app.state2.ValueHolder. An interface, because Java callers name
// it; the stand-in implementation x2.l1_2 is one.
package app.state2

interface ValueHolder<T> : androidx.compose.runtime.MutableState<T>, app.state2.ReadableState<T>
