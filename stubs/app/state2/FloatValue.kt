// Stand-in: the runtime's MutableFloatState under the readable name app.state2.FloatValue. An interface, because Java callers name
// it; the stand-in implementation x2.h1_2 is one.
package app.state2

interface FloatValue : androidx.compose.runtime.MutableFloatState
