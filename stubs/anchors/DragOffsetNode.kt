// Stand-in: material3's draggable-anchors node and state (internal in material3) under the readable names package
// anchors uses: DragOffsetNode = DraggableAnchorsNode (dragState = its AnchoredDraggableState, orientation its
// Orientation, both private fields read through LibraryPrivates); anchors() = the state's anchors, currentOffset() =
// requireOffset. The same classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package anchors

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.material3.internal.DraggableAnchorsNode
import app.reflect.LibraryPrivates

typealias DragOffsetNode = DraggableAnchorsNode<*>

val DraggableAnchorsNode<*>.dragState: AnchoredDraggableState<Any?>
    get() = LibraryPrivates.field(this, "state") as AnchoredDraggableState<Any?>

val DraggableAnchorsNode<*>.orientation: Orientation get() = LibraryPrivates.field(this, "orientation") as Orientation

fun AnchoredDraggableState<Any?>.anchors(): DraggableAnchors<Any?> = this.anchors

fun AnchoredDraggableState<*>.currentOffset(): Float = requireOffset()
