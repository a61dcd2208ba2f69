/*
 * Draws two parts of a selection bar: a label with the selected count and a row of icon buttons.
 * Each class takes its values and callbacks in its constructor and draws them when called as a
 * composable. The classes share no state, and each button's tap only runs the callback passed in
 * for it.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** BoxConstraintsContent3's middle pill: the selected [count], centred, in [color]. */
class CountLabelContent(private val count: Int, private val color: Color) {
    /**
     * Being a composable operator, the instance is called like a function inside composition; its
     * fields are fixed, so a changed count or colour needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Filling both width and height lets Center place the text in the middle of the pill on
        // both axes.
        Box(Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.Center) {
            // The text has no plural form: 1 shows as "1 selected" and 3 as "3 selected".
            Text("$count selected", color = color, fontSize = 15.sp)
        }
    }
}

/**
 * BoxConstraintsContent3's right pill: edit and share while [enabled], show/hide ([visible] tells which) and
 * delete, then expand or collapse by [expanded]; each runs its own action; icons in [color].
 */
class ToggleActionsContent(
    private val enabled: Boolean,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val visible: Boolean,
    private val onThird: () -> Unit,
    private val onFourth: () -> Unit,
    private val expanded: Boolean,
    private val onFifth: () -> Unit,
    private val color: Color,
) {
    @Composable
    operator fun invoke() {
        Row(Modifier.fillMaxHeight().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // While not enabled, edit and share are left out rather than greyed, so the row drops
            // from five buttons to three.
            if (enabled) {
                IconButton(onClick = onFirst) { Icon(Icons.Filled.Edit, "Edit", tint = color) }
                IconButton(onClick = onSecond) { Icon(Icons.Filled.Share, "Share", tint = color) }
            }
            IconButton(onClick = onThird) {
                // The icon and its description name the action a tap takes: while visible the
                // button offers Hide, otherwise Show.
                Icon(if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, if (visible) "Hide" else "Show", tint = color)
            }
            IconButton(onClick = onFourth) { Icon(Icons.Filled.Delete, "Delete", tint = color) }
            IconButton(onClick = onFifth) {
                // Only the arrow follows expanded; the description stays "More" in both states.
                Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, "More", tint = color)
            }
        }
    }
}
