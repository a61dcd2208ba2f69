// Stand-in: the runtime's composition types under their minified names: x2.f0_2 = ControlledComposition, x2.z_2 =
// the composition implementation (read as ControlledComposition, whose members its callers use; B(value) =
// recordWriteOf; v() = invalidateAll; o() = ReusableComposition.deactivate), x2.y1_2 = a step run once (a Function0).
package x2

import androidx.compose.runtime.ControlledComposition

typealias f0_2 = ControlledComposition
typealias z_2 = ControlledComposition
typealias y1_2 = Function0<*>

fun ControlledComposition.B(value: Any?) = recordWriteOf(value!!)

/** invalidateAll(). */
fun ControlledComposition.v() = invalidateAll()

/** ReusableComposition.deactivate() (a composition is both: CompositionImpl). */
fun ControlledComposition.o() = (this as androidx.compose.runtime.ReusableComposition).deactivate()
