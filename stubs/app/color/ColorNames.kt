// Stand-in: Compose ui-graphics Color names under package app.color: Color2 is the boxed Color (s3.w_2 is one) with
// its raw 64-bit value, its companion the colours lowered code passes; ColorUtils.fromArgb is Color(argb); ColorValue
// IS the boxed Offset r3.b_2 that lowered Kotlin keeps in a state.
package app.color

typealias ColorValue = r3.b_2

interface Color2 {
    /** The raw 64-bit colour. */
    val value: Long

    companion object {
        /** Text on the dark conference sheets: White (a choice: their other texts are white, as TextColor). */
        @JvmField val TEXT: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
        /** A row's background while nothing presses it: Transparent, so the screen beneath shows. */
        @JvmField val BACKGROUND: Long = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
        /** The story screen's dialogs' title and text: White (on their dark container). */
        @JvmField val value: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
    }
}

object ColorUtils {
    /** Color(argb). */
    @JvmStatic fun fromArgb(argb: Long): Long = s3.d0_2.d(argb)
    /** Color(argb), as the story screen names it. */
    @JvmStatic fun of(argb: Long): Long = s3.d0_2.d(argb)
}
