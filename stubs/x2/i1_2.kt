// Stand-in: MutableIntState under the minified name x2.i1_2 (mutableIntStateOf); hands on to the
// runtime's own MutableIntState.
package x2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

open class i1_2(@JvmField val real: MutableIntState) : MutableIntState by real, x2.MutableState<Int>,
    app.state2.IntState, app.state2.IntValue {
    constructor(value: Int) : this(mutableIntStateOf(value))

    override var value: Int
        get() = real.intValue
        set(v) { real.intValue = v }

    /** get */
    fun g(): Int = real.intValue

    /** set */
    fun h(value: Int) { real.intValue = value }
}
