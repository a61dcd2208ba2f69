// Stand-in: the runtime's MutableLongState under the readable name app.state2.LongStateHolder. An interface, because Java callers name
// it; the stand-in implementation x2.j1_2 is one, and LongStateHolder(value) makes one for Kotlin callers.
package app.state2

interface LongStateHolder : androidx.compose.runtime.MutableLongState

fun LongStateHolder(value: Long): LongStateHolder = x2.j1_2(value)

/** Sets the value (app.ui.EffectsLambda's reaction timer writes its tick through this name). */
fun androidx.compose.runtime.MutableLongState.update(value: Long) {
    longValue = value
}
