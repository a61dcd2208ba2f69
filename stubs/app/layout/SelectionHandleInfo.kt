// Stand-in: foundation's text selection handle semantics (internal) under readable names, handing on to them:
// LayoutKeys.key = SelectionHandleInfoKey, LayoutParams(handle, position packed in a Long, anchor, visible) =
// SelectionHandleInfo, Side = SelectionHandleAnchor and app.ui2.Anchor = Handle (enums of the same order). The
// library's types stay behind Any, as the library keeps them internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyKey
import app.ui2.Anchor

enum class Side { Left, Middle, Right }

/** SelectionHandleInfo(handle, position, anchor, visible). */
fun LayoutParams(handle: Anchor, position: Long, anchor: Side, visible: Boolean): Any = SelectionHandleInfo(
    Handle.entries[handle.ordinal],
    Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())),
    SelectionHandleAnchor.entries[anchor.ordinal],
    visible,
)

object LayoutKeys {
    @Suppress("UNCHECKED_CAST")
    @JvmField val key: SemanticsPropertyKey<Any> = SelectionHandleInfoKey as SemanticsPropertyKey<Any>
}
