// Stand-in: material3's ModalBottomSheet settle-to-dismiss pieces under the readable names package material uses:
// PanelState = SheetState; CompletionCallback(state, onDismiss, 1) = the settle job's completion (a sheet no longer
// visible calls onDismiss). The settle itself is motion.SettleTask.
@file:OptIn(ExperimentalMaterial3Api::class)

package material

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

typealias PanelState = SheetState

class CompletionCallback(private val state: SheetState, private val onDismiss: () -> Unit, private val kind: Int) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!state.isVisible) onDismiss()
    }
}
