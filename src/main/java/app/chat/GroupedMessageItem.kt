package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One cell of the emoji row or grid that LazyListContentBuilder2 fills (its values are those of the reaction
 * row's ListContentLambda: the emoji list, the chosen ones, the haptics, the pick): the emoji at [index] on a
 * 36 dp circle, shaded while [chosen] holds it; a tap gives a haptic tick and hands the emoji to [onPick].
 * [mode] only says which scope the builder filled.
 */
@Composable
internal fun GroupedMessageItem(
    emojis: List<Any>, chosen: Set<Any>, haptics: a4.a_2, onPick: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") mode: Int, index: Int,
) {
    val emoji = emojis[index]
    Box(
        Modifier.size(36.dp).clip(CircleShape)
            .background(if (emoji in chosen) Color(0x1F2AABEE) else Color.Transparent)
            .clickable {
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onPick(emoji)
            },
        contentAlignment = Alignment.Center,
    ) { Text(emoji.toString(), fontSize = 22.sp) }
}
