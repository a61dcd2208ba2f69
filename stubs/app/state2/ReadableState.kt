// Stand-in: the runtime's State under the readable name app.state2.ReadableState. An interface, because Java callers name
// it; the stand-in implementation x2.d3_2 (x2.StateView, x2.l1_2) is one.
package app.state2

interface ReadableState<T> : androidx.compose.runtime.State<T>
