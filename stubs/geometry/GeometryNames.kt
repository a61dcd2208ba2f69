// Stand-in: ui-geometry's boxed Offset under the readable name geometry.ColorValue: the same boxing as
// app.geometry.ColorValue (see there; Java callers reach its static helpers through this class), which
// hands on to androidx.compose.ui.geometry.Offset.
package geometry

class ColorValue(packedValue: Long) : app.geometry.ColorValue(packedValue) {
    companion object {
        @JvmStatic fun minus(a: Long, b: Long): Long = app.geometry.ColorValue.minus(a, b)
        @JvmStatic fun distance(offset: Long): Float = app.geometry.ColorValue.distance(offset)
        /** Offset.equals-impl0: two packed offsets are equal when their bits are. */
        @JvmStatic fun equalsValue(a: Long, b: Long): Boolean = app.geometry.ColorValue.valuesEqual(a, b)
        /** Offset.toString-impl of a packed offset. */
        @JvmStatic fun describe(offset: Long): String = app.geometry.ColorValue(offset).toString()
    }
}
