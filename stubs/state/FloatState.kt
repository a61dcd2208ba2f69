// Stand-in: the runtime's MutableFloatState under the readable name state.FloatState. An interface, because Java callers name
// it; the stand-in implementation x2.h1_2 is one.
package state

interface FloatState : androidx.compose.runtime.MutableFloatState
