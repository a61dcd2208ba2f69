// Stand-in glue: the Java accessor names of the runtime's states (getValue(), setValue(v), getFloatValue(),
// setFloatValue(v) ...) that lowered Kotlin calls on them. Kotlin only exposes them as properties, so a
// file that calls them imports these (`import x2.getValue`); each reads or writes the property.
package x2

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun <T> State<T>.getValue(): T = value
fun <T> MutableState<T>.setValue(value: T) { this.value = value }
fun FloatState.getFloatValue(): Float = floatValue
fun MutableFloatState.setFloatValue(value: Float) { floatValue = value }
fun IntState.getIntValue(): Int = intValue
fun MutableIntState.setIntValue(value: Int) { intValue = value }
fun LongState.getLongValue(): Long = longValue
fun MutableLongState.setLongValue(value: Long) { longValue = value }
