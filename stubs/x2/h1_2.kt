// Stand-in: MutableFloatState under the minified name x2.h1_2 (mutableFloatStateOf); hands on to the
// runtime's own MutableFloatState (see app.state2.FloatState, which it is).
package x2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

open class h1_2(real: MutableFloatState) : app.state2.FloatState(real), state.FloatState {
    constructor(value: Float) : this(mutableFloatStateOf(value))

    /** get */
    fun g(): Float = real.floatValue

    /** set */
    fun h(value: Float) { real.floatValue = value }
}
