// Stand-in: Compose UI's platform composition locals (CompositionLocalsKt) under the minified name
// m4.q1_2, as x2.e3_2 locals that the minified composer's k(..) consumes. Where lowered code casts the
// value to a minified type, the local is a computed one over the real local that hands out the real value
// in its join: h LocalDensity (i5.c_2), l LocalHapticFeedback (a4.a_2), n LocalLayoutDirection, and
// f and i LocalFocusManager (q3.l), p LocalSoftwareKeyboardController (m4.t2_2, null when there is none); g LocalGraphicsContext, k LocalFontFamilyResolver and s LocalViewConfiguration
// (m4.g3_2 IS ViewConfiguration) as they are.
package m4

import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalViewConfiguration
import x2.e3_2

object q1_2 {
    @JvmField val h = e3_2(compositionLocalWithComputedDefaultOf { i5.DensityJoin.wrap(LocalDensity.currentValue) })
    @JvmField val l = e3_2(compositionLocalWithComputedDefaultOf { a4.HapticJoin.wrap(LocalHapticFeedback.currentValue) })
    @JvmField val n = e3_2(LocalLayoutDirection)
    @JvmField val g = e3_2(LocalGraphicsContext)
    @JvmField val k = e3_2(LocalFontFamilyResolver)
    @JvmField val s = e3_2(LocalViewConfiguration)
    @JvmField val f = e3_2(compositionLocalWithComputedDefaultOf { q3.FocusJoin.wrap(LocalFocusManager.currentValue) })
    @JvmField val i = f
    @JvmField val p = e3_2(compositionLocalWithComputedDefaultOf { LocalSoftwareKeyboardController.currentValue?.let { KeyboardJoin.wrap(it) } })
}

typealias g3_2 = androidx.compose.ui.platform.ViewConfiguration
