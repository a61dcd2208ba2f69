// Stand-in: foundation's TextSelectionColorsKt under the minified name o2.i1_2: a is LocalTextSelectionColors,
// whose a(colors) is `provides`.
package o2

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.ProvidedValue
import androidx.compose.foundation.text.selection.TextSelectionColors

object i1_2 {
    @JvmField val a: Local = Local()

    /** LocalTextSelectionColors. */
    class Local internal constructor() {
        /** LocalTextSelectionColors provides colors. */
        fun a(colors: h1_2): ProvidedValue<TextSelectionColors> = LocalTextSelectionColors provides colors.real
    }
}
