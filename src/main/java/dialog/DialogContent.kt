package dialog

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import app.common.AppUtils

/**
 * The body a dialog's window composes (AppUtils.Dialog): the caller's current content in the dialog's layout
 * (AppUtils.ContentLayout), marked as a dialog for accessibility.
 */
class DialogContent(private val content: State<*>, @Suppress("unused") private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as app.state2.Composer
        if (c.T((changed as Int) and 1, (changed and 3) != 2)) {
            val modifier = l3.ModifierJoin.wrap(androidx.compose.ui.Modifier.semantics { dialog() })
            AppUtils.ContentLayout(modifier, content.value as Function2<*, *, *>, c, 0)
        } else {
            c.skipToGroupEnd()
        }
    }
}
