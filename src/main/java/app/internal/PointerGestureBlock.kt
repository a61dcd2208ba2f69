package app.internal

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.chat.ItemRef
import app.haptics.HapticFeedback

/**
 * The tap of a tab strip (PointerGestureHandler hands it to detectTapGestures as onTap, the offset boxed as
 * r3.b_2): the tab under the tap is [tabs]' entry at x / [tabWidth] (clamped to the strip); a tab other than
 * the [current] one ticks the haptic feedback and goes to [onSelect].
 */
class PointerGestureBlock(
    private val tabWidth: Float,
    private val tabs: List<*>,
    private val current: ItemRef,
    private val haptics: HapticFeedback,
    private val onSelect: Function1<Any?, Any?>,
) : (Any?) -> Unit {
    override fun invoke(offset: Any?) {
        if (tabs.isEmpty() || tabWidth <= 0f) return
        val x = (offset as r3.b_2).real.x
        val tab = tabs[(x / tabWidth).toInt().coerceIn(0, tabs.size - 1)]
        if (tab == current) return
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onSelect(tab)
    }
}
