// Stand-in: foundation's selection-handle semantics lambdas, an R8 pool under the name app.handles.HandleSemanticsLambda.
// Kind 5 is CursorHandle's: it sets SelectionHandleInfoKey to the cursor handle at the provider's position (anchor
// Middle, visible). No caller in the build takes another kind.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.handles

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class HandleSemanticsLambda(@JvmField val provider: Any?, @JvmField val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            5 -> receiver[SelectionHandleInfoKey] = SelectionHandleInfo(
                Handle.Cursor, (provider as OffsetProvider).provide(), SelectionHandleAnchor.Middle, true,
            )
            else -> throw IllegalStateException("HandleSemanticsLambda kind $kind")
        }
    }
}
