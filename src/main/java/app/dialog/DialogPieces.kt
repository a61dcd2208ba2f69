@file:Suppress("UNCHECKED_CAST")

package app.dialog

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.MediaEntry
import x2.ComposeBridge

/** SwitchedComposableLambda kind 3's dialog dismiss (kind 4): the dialog is a destination, so dismissing pops it. */
class DismissActions(val entry: MediaEntry, val kind: Int) : () -> Unit {
    override fun invoke() {
        entry.popBackStack()
    }
}

/**
 * SwitchedComposableLambda kind 4's dialog content (kind 1): [label] over an OK button that hides the dialog
 * ([visibleState] false).
 */
class DialogContents(val label: String, val visibleState: androidx.compose.runtime.MutableState<*>, val kind: Int) :
    Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            ComposeBridge.call(composer, 0) {
                Surface {
                    Column(Modifier.padding(24.dp)) {
                        Text(label)
                        TextButton(onClick = { (visibleState as androidx.compose.runtime.MutableState<Any?>).value = false }) { Text("OK") }
                    }
                }
            }
        } else composer.W()
    }
}
