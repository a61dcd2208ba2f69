// Stand-in: the runtime's MutableLongState under the readable name app.state2.LongStateHolder. An interface, because Java callers name
// it; the stand-in implementation x2.j1_2 is one.
package app.state2

interface LongStateHolder : androidx.compose.runtime.MutableLongState
