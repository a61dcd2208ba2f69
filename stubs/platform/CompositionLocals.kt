// Stand-in: Compose UI's platform composition locals under the readable holder platform.CompositionLocals, as lowered
// code consumes them: LocalDensity, LocalLayoutDirection and the haptic feedback service (LocalUiService), the same
// x2.e3_2 locals as m4.q1_2 (h, n, l); blinkEnabled = LocalCursorBlinkEnabled and focusLocal = LocalWindowInfo (the
// real locals: the text field's cursor modifier consumes them).
package platform

object CompositionLocals {
    @JvmField val LocalDensity = m4.q1_2.h
    @JvmField val LocalLayoutDirection = m4.q1_2.n
    @JvmField val LocalUiService = m4.q1_2.l
    @JvmField val blinkEnabled = androidx.compose.ui.platform.LocalCursorBlinkEnabled
    @JvmField val focusLocal = androidx.compose.ui.platform.LocalWindowInfo
}
