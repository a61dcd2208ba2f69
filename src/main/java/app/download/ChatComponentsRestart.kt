package app.download

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import x2.ComposeBridge

/**
 * ChatComponentsKt's composables for lowered Java restart lambdas (ContentLayoutWrapper,
 * GestureStateUpdater), which pass the composer with one $changed (this Compose compiler splits
 * twelve parameters' bits over two), Dp as raw floats and content as a ComposableLambda. Each call
 * goes through ComposeBridge into the real composable.
 */
object ChatComponentsRestart {
    /** HazeDialog; [defaults] bit 6 leaves offsetX at 0 dp, bit 7 padding at its default. */
    @JvmStatic
    fun HazeDialog(
        visible: Boolean,
        onDismissRequest: () -> Unit,
        hazeState: HazeState,
        enabled: Boolean,
        minWidth: Float,
        offsetY: Float,
        offsetX: Float,
        padding: PaddingValues?,
        content: Function2<Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        val x = if (defaults and 0x40 != 0) 0.dp else Dp(offsetX)
        if (defaults and 0x80 != 0 || padding == null) {
            HazeDialog(visible, onDismissRequest, hazeState, enabled, Dp(minWidth), Dp(offsetY), x, content = body)
        } else {
            HazeDialog(visible, onDismissRequest, hazeState, enabled, Dp(minWidth), Dp(offsetY), x, padding, body)
        }
    }

    /**
     * MessageActionsMenu; [hazeState] is the HazeState the restart lambda captured (typed as a layout scope there).
     * PageListContent hands no [onReply] unless one post is selected: the menu's button then does nothing.
     */
    @JvmStatic
    fun MessageActionsMenu(
        hazeState: Any,
        selectedCount: Int,
        onClear: () -> Unit,
        onDelete: () -> Unit,
        onEdit: () -> Unit,
        onCopy: () -> Unit,
        visible: Boolean,
        onDismiss: () -> Unit,
        onReply: (() -> Unit)?,
        enabled: Boolean,
        extraActionsEnabled: Boolean,
        deleteEnabled: Boolean,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        MessageActionsMenu(
            hazeState as HazeState, selectedCount, onClear, onDelete, onEdit, onCopy, visible, onDismiss, onReply ?: {},
            enabled, extraActionsEnabled, deleteEnabled,
        )
    }
}
