/*
 * Builds lazy-list content: a picker entry first, then a channel label and two emoji settings rows
 * as separate items, all sharing the same colours. The order of entries in the list follows the
 * order of the calls here.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.state2.ReadableState
import androidx.compose.ui.graphics.Color

class LazyColumnContentLambda(
    private val enabled: Boolean,
    private val style: AnchorWidthTracker,
    private val contentPadding: i5.c_2,
    private val colors: ChannelProfileColorSpec,
    private val expandedState: x2.MutableState<String>,
    private val label: String,
    private val items: ReadableState<String?>,
    private val description: String,
    private val checkedState: x2.MutableState<String>,
    private val startColor: Color,
    private val endColor: Color,
    private val borderColor: Color,
    private val iconState: MutableState<Boolean>,
    private val tint: Color,
    private val trailingState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // startColor is passed as its raw packed Long value rather than as a Color.
        val his = PickerItemLambda(
            startColor.value.toLong(), contentPadding, label, description, style, colors, expandedState, checkedState, items, enabled
        )
        v1.j_2.q(listScope, null, his, 1)
        val his2 = ChannelLabel(endColor, startColor, borderColor, iconState)
        listScope.item(content = his2)
        // The two rows differ only in the state passed (expandedState or checkedState) and the
        // last argument, 0 or 1; trailingState is shared by both.
        val his3 = EmojiSettingsRow(endColor, startColor, borderColor, tint, expandedState, trailingState, 0)
        listScope.item(content = his3)
        val his4 = EmojiSettingsRow(endColor, startColor, borderColor, tint, checkedState, trailingState, 1)
        listScope.item(content = his4)
    }
}
