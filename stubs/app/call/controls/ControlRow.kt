// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds, drawn plainly from its arguments: the action's text over the items, a tap running on.
package app.call.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ActionSource
import app.selection.SelectionState
import x2.ComposeBridge

object ControlRow {
    @JvmStatic
    fun render(action: ActionSource, items: SelectionState, on: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().clickable { on.invoke() }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(action.toString())
                Text(items.toString())
            }
        }
    }
}
