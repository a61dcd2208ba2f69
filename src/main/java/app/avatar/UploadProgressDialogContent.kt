package app.avatar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The card of ComposeUiHelpers' UploadProgressIndicator dialog: the [label], a bar that follows the
 * [animatedProgress], and the [progress] (clamped to 0..1) as a percentage. The dialog does not use the
 * platform's width, so the card takes the width less a margin.
 */
class UploadProgressDialogContent(
    private val label: String?,
    private val progress: Float,
    private val animatedProgress: State<Float>,
    private val kind: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (!composer.T(changed and 1, (changed and 3) != 2)) {
            composer.W()
            return
        }
        ComposeBridge.call(composer, changed) {
            Surface(Modifier.padding(horizontal = 32.dp).fillMaxWidth(), shape = MaterialTheme.shapes.large) {
                Column(Modifier.padding(24.dp)) {
                    Text(label.orEmpty())
                    LinearProgressIndicator(
                        progress = { animatedProgress.value },
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    )
                    Text("${(progress * 100).toInt()}%", modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }
}
