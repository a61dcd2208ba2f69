/*
 * Composes an ItemCountIndicator from flags and sizes. When caption is true, it forces one column
 * and sets both the expanded and item flags; otherwise t sets the columns.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class AnimatedVisibilityContent2(
    val t: Float,
    val t1: Float,
    val ref: List<*>,
    val thumbUrlRaw: (Any?) -> Unit,
    val caption: MutableState<Boolean>,
    val dimensionsKnown: MutableState<Boolean>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val safeColumns = if (caption.value) 1f else t
        // Also true once t1 reaches 1, e.g. t1 = 1.0 with both states false.
        val isExpanded = caption.value || dimensionsKnown.value || t1 >= 1f
        val hasItems = caption.value
        val visibleCount = ref.size
        val onZoom = remember(thumbUrlRaw) { SettingsNavigator(4, thumbUrlRaw) }
        ItemCountIndicator(safeColumns, isExpanded, hasItems, visibleCount, onZoom, null)
    }
}
