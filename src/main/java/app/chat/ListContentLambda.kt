package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The reaction row's content (ContentLambda2 kind 0, kind 2 here): one 36 dp cell per emoji of [items], shaded while
 * [selected] holds it; a tap gives a haptic tick and hands the emoji to [onSelect] (as WorkerQueue's grid cells).
 */
class ListContentLambda(
    private val items: List<*>,
    private val selected: Set<*>,
    private val haptics: HapticFeedback,
    private val onSelect: Function1<Any?, *>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { emoji ->
            Box(
                Modifier.size(36.dp).clip(CircleShape)
                    .background(if (emoji in selected) Color(0x1F2AABEE) else Color.Transparent)
                    .clickable {
                        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onSelect.invoke(emoji)
                    },
                contentAlignment = Alignment.Center,
            ) { Text(emoji.toString(), fontSize = 22.sp) }
        }
    }
}
