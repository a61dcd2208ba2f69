// Stand-in: foundation's combined-clickable node (internal in the library) under the readable name app.channels.TimedAction,
// as app.story.BackgroundTasks' long-press wait reads it: a node that reads composition locals, and its long-click action.
package app.channels

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

interface TimedAction : CompositionLocalConsumerModifierNode {
    val action: (() -> Unit)?
}
