// Stand-in: the runtime's MutableFloatState under the readable name app.state2.FloatState. An interface, because Java callers name
// it; the stand-in implementation x2.h1_2 is one.
package app.state2

interface FloatState : androidx.compose.runtime.MutableFloatState
