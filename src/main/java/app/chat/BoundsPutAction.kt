package app.chat

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect

// Stores the measured bounds of a message under the message's id.
class BoundsPutAction(
    val boundsMap: SnapshotStateMap<String, Rect>,
    val sourceState: ChatMessage,
    val variant: Int
) : (Rect) -> Unit {
    override operator fun invoke(bounds: Rect) {
        val messageId = sourceState.id
        // A later measurement for the same id replaces the earlier bounds.
        boundsMap.put(messageId, bounds)
    }
}
