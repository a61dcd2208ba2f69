// Stand-in: MutableFloatState under the minified name x2.h1_2 (mutableFloatStateOf); hands on to the
// runtime's own MutableFloatState.
package x2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

open class h1_2(@JvmField val real: MutableFloatState) : MutableFloatState by real, x2.MutableState<Float>,
    app.state2.FloatState, app.state2.FloatValue, state.FloatState {
    constructor(value: Float) : this(mutableFloatStateOf(value))

    override var value: Float
        get() = real.floatValue
        set(v) { real.floatValue = v }

    /** get */
    fun g(): Float = real.floatValue

    /** set */
    fun h(value: Float) { real.floatValue = value }
}
