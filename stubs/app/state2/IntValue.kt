// Stand-in: the runtime's MutableIntState under the readable name app.state2.IntValue. An interface, because Java callers name
// it; the stand-in implementation x2.i1_2 is one.
package app.state2

interface IntValue : androidx.compose.runtime.MutableIntState
