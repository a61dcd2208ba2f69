// Stand-in: a pool of foundation's lambdas under the minified name o2.e1_2; kind 0 is textFieldMagnifier's platform
// magnifier (the library's own, private there: Modifier.magnifier at the animated centre, its size written back as
// the field's magnifier size) with the lowered size state (a boxed IntSize i5.l) seen as the library's
// MutableState<IntSize>. d2.a2_2 kind 5 is animatedSelectionMagnifier's composed block (the library's own lambda).
// Kinds 4 and 5 are the chat screen body's measures (app.chat.ChatSelectionBottomBar): the measured height, in dp of
// the density handed in, written into the lowered Dp state (i5.f_2): 4 from onGloballyPositioned's coordinates (the
// top selection bar: the list's top inset), 5 from onSizeChanged's boxed IntSize (the bottom controls).
package o2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.reflect.LibraryPrivates

class e1_2(private val density: Any?, private val state: Any?, private val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(center: Any?): Any? {
        if (kind == 4 || kind == 5) {
            val height = if (kind == 4) (center as androidx.compose.ui.layout.LayoutCoordinates).size.height else (center as i5.l).a.toInt()
            (state as MutableState<Any?>).value = i5.f_2(with(density as Density) { height.toDp().value })
            return Unit
        }
        if (kind != 0) throw UnsupportedOperationException("o2.e1_2($kind) is not joined")
        return LibraryPrivates.callStatic(
            "androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt\$textFieldMagnifier\$1",
            "invoke\$lambda\$9\$lambda\$8", density as Density, IntSizeState(state as MutableState<Any?>), center,
        )
    }
}

/** A lowered state holding a boxed IntSize (i5.l), seen as a MutableState<IntSize>. */
class IntSizeState(private val lowered: MutableState<Any?>) : MutableState<IntSize> {
    override var value: IntSize
        get() = (lowered.value as i5.l).a.let { IntSize((it shr 32).toInt(), it.toInt()) }
        set(value) { lowered.value = i5.l(value.packedValue) }

    override fun component1(): IntSize = value
    override fun component2(): (IntSize) -> Unit = { value = it }
}
