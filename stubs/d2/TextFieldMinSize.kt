// Stand-in: foundation's TextFieldSize (CoreTextField's textFieldMinSize holder; internal there, and lowered code
// builds and updates it itself) under the minified name d2.h2_2: a layoutDirection, b density, c fontFamilyResolver,
// d resolved style, e typeface, f the packed min size (computeSizeForDefaultText). d2.j2_2 is the placement block of
// a lowered layout (kind 0: the placeable at 0, 0, as textFieldMinSize places it).
package d2

import androidx.compose.ui.layout.Placeable

class h2_2 {
    @JvmField var a: androidx.compose.ui.unit.LayoutDirection? = null
    @JvmField var b: androidx.compose.ui.unit.Density? = null
    @JvmField var c: androidx.compose.ui.text.font.FontFamily.Resolver? = null
    @JvmField var d: w4.p0_2? = null
    @JvmField var e: Any? = null
    @JvmField var f: Long = 0L
}

class j2_2(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        if (kind != 0) throw UnsupportedOperationException("d2.j2_2($kind) is not joined")
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
