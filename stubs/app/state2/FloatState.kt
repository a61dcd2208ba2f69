// Stand-in: the runtime's MutableFloatState (mutableFloatStateOf) under the readable name app.state2.FloatState.
// A class, because callers both name it and construct it (`FloatState(0f)`); x2.h1_2, the minified name, is one.
// Every read and write goes to the runtime's own MutableFloatState. getFloat/setFloat are floatValue's get and set.
package app.state2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

open class FloatState(@JvmField val real: MutableFloatState) : MutableFloatState by real, x2.MutableState<Float>, FloatValue {
    constructor(value: Float) : this(mutableFloatStateOf(value))

    override var value: Float
        get() = real.floatValue
        set(v) { real.floatValue = v }

    fun getFloat(): Float = real.floatValue
    fun setFloat(value: Float) { real.floatValue = value }

    override fun toString() = "FloatState(value=${real.floatValue})"
}
