// Stand-in: MutableLongState under the minified name x2.j1_2 (mutableLongStateOf); hands on to the
// runtime's own MutableLongState.
package x2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

open class j1_2(@JvmField val real: MutableLongState) : MutableLongState by real, x2.MutableState<Long>,
    app.state2.LongStateHolder {
    constructor(value: Long) : this(mutableLongStateOf(value))

    override var value: Long
        get() = real.longValue
        set(v) { real.longValue = v }

    /** get */
    fun g(): Long = real.longValue

    /** set */
    fun h(value: Long) { real.longValue = value }
}
