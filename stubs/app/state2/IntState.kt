// Stand-in: the runtime's MutableIntState (mutableIntStateOf) under the readable name app.state2.IntState.
// A class, because Java callers both name it and construct it (`new IntState(0)`); x2.i1_2, the minified
// name, is one. Every read and write goes to the runtime's own MutableIntState. getInt and get are intValue's get, set and setInt its set.
package app.state2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

open class IntState(@JvmField val real: MutableIntState) : MutableIntState by real, x2.MutableState<Int>, IntValue {
    constructor(value: Int) : this(mutableIntStateOf(value))

    override var value: Int
        get() = real.intValue
        set(v) { real.intValue = v }

    fun getInt(): Int = real.intValue
    fun get(): Int = real.intValue
    fun set(value: Int) { real.intValue = value }
    fun setInt(value: Int) { real.intValue = value }

    override fun toString() = "IntState(value=${real.intValue})"
}
