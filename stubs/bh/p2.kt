// Stand-in: a pool of foundation's lambdas under the minified name bh.p2; kind 21 is textFieldMagnifier's magnifier
// centre (calculateSelectionMagnifierCenterAndroid(manager, magnifierSize), internal there: reached by its JVM name)
// with the lowered size state (a boxed IntSize i5.l) seen as the library's MutableState<IntSize>.
package bh

import androidx.compose.ui.geometry.Offset

class p2(private val kind: Int, private val first: Any?, private val second: Any?) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if (kind != 21) throw UnsupportedOperationException("bh.p2($kind) is not joined")
        val manager = first as o2.a1_2
        val size = (second as androidx.compose.runtime.MutableState<Any?>).value as i5.l
        return Offset(
            app.reflect.LibraryPrivates.callStatic(
                "androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt",
                "calculateSelectionMagnifierCenterAndroid-O0kMr_c", manager.real, size.a,
            ) as Long
        )
    }
}
