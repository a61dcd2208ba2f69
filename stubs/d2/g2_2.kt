// Stand-in: foundation's TextFieldScrollerPosition (internal there) under the minified name d2.g2_2, the scroll
// position of a text field, with the slots lowered code reads: a = offset, b = maximum (the position's own float
// states, g() get), f = orientation (its own state). Its Saver saves [offset, orientation == Vertical].
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package d2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

typealias g2_2 = androidx.compose.foundation.text.TextFieldScrollerPosition

private fun g2_2.slot(name: String): Any? =
    g2_2::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** offset */
val g2_2.a: x2.h1_2 get() = x2.h1_2(slot("offset\$delegate") as MutableFloatState)

/** maximum */
val g2_2.b: x2.h1_2 get() = x2.h1_2(slot("maximum\$delegate") as MutableFloatState)

/** orientation */
@Suppress("UNCHECKED_CAST")
val g2_2.f: MutableState<Orientation> get() = slot("orientation\$delegate") as MutableState<Orientation>
