// Stand-in: MutableIntState under the minified name x2.i1_2 (mutableIntStateOf); hands on to the
// runtime's own MutableIntState (see app.state2.IntState, which it is).
package x2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

open class i1_2(real: MutableIntState) : app.state2.IntState(real) {
    constructor(value: Int) : this(mutableIntStateOf(value))

    /** get */
    fun g(): Int = real.intValue

    /** set */
    fun h(value: Int) { real.intValue = value }
}
