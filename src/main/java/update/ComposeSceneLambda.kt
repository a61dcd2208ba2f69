package update

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ActionThunk
import app.chat.ContentLambda4
import app.state2.IntState
import java.util.concurrent.atomic.AtomicBoolean
import x2.ComposeBridge

/**
 * Content lambdas of the doodle editor's popups; [kind] selects one. Kind 20 fills the dark surface shown while a
 * doodle is exported as a GIF (textfield.ComposeBlockLambda's last case): a spinner, the export's progress in percent
 * ([fourth], which the exporter steps) and the cancel button (the pool's "Cancel GIF conversion" icon,
 * app.chat.ContentLambda4 kind 23), which runs app.chat.ActionThunk kind 6: [second] (the exporter's cancel flag) is
 * set, [first] (cancelled, shown as "Cancelling…") set and the job in [third] cancelled. Which of the two states is the
 * flag and which the job is a GUESS (no file shows this body).
 */
class ComposeSceneLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            20 -> {
                val cancelledState = first as app.state2.MutableState<Any?>
                val cancelFlag = second as AtomicBoolean
                val jobState = third as app.state2.MutableState<Any?>
                val progress = fourth as IntState
                ComposeBridge.call(composerArg as x2.s_2, changedArg as Int) {
                    val cancelling = cancelledState.value == true
                    Row(Modifier.padding(horizontal = 14.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                        Spacer(Modifier.width(10.dp))
                        Text(if (cancelling) "Cancelling…" else "Creating GIF… ${progress.intValue}%", color = Color.White, fontSize = 14.sp)
                        IconButton(onClick = { ActionThunk(cancelFlag, cancelledState, jobState, 6).invoke() }, enabled = !cancelling) {
                            ComposeBridge.Lowered(ContentLambda4(23) as Function2<x2.s_2, Int, Unit>)
                        }
                    }
                }
            }
            else -> throw IllegalStateException("ComposeSceneLambda kind $kind")
        }
        return Unit
    }
}
