package app.chat

import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.emoji.ChannelReaction
import x2.ComposeBridge

/** The emoji control panel's pieces (ReactionContentLambda kind 2). */
object ReactionControlComposables {
    /** The apply button's label. */
    @JvmField
    val buttonLabel: (Any?, Composer, Int) -> Unit = { _, composer, changed ->
        ComposeBridge.call(composer, changed) { Text("Apply") }
    }
}

/**
 * One applied reaction of the emoji control panel: the emoji, its real count, and the count it shows,
 * which the user edits into [shownCounts] under the emoji (digits only) while [enabled].
 */
class ReactionItemLambda(
    private val reaction: ChannelReaction,
    private val textColor: Long,
    private val shownCount: String,
    private val shownCounts: j3.y_2<Any?, Any?>,
    private val enabled: Boolean,
    private val mutedColor: Long,
    private val accentColor: Long,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(reaction.emoji, fontSize = 24.sp)
                Column(Modifier.weight(1f)) {
                    Text("Real count: ${reaction.count}", color = Color(mutedColor.toULong()), fontSize = 13.sp)
                }
                OutlinedTextField(
                    value = shownCount,
                    onValueChange = { value -> shownCounts[reaction.emoji] = value.filter { it.isDigit() } },
                    enabled = enabled,
                    singleLine = true,
                    label = { Text("Shown", color = Color(accentColor.toULong())) },
                    textStyle = androidx.compose.ui.text.TextStyle(color = Color(textColor.toULong())),
                    modifier = Modifier.width(96.dp),
                )
            }
        }
    }
}
