package update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.AppUtils
import app.media.AppUpdateInfo
import x2.ComposeBridge

/**
 * The update dialog's content (AppUtils.UpdateDialog hands it to the dialog): on the dialog's shape and the theme's
 * surface, the title with a Close while the dialog may be dismissed, the stage's text (the status or error message,
 * the release's version and notes), the download's progress and sizes while downloading, and the stage's buttons
 * (the secondary "Close app" and the primary action). The first commit's UpdateScreen draws the same arguments;
 * it needs app.story.ComposeLambda3 (its close icon), which is not in the build.
 */
class UpdateDialogContent(
    private val shape: Shape,
    private val darkTheme: Boolean,
    private val secondaryAction: Function0<*>?,
    private val primaryAction: Function0<*>?,
    private val title: String,
    @Suppress("unused") private val required: Boolean,
    private val haptic: a4.a_2,
    private val onDismiss: Function0<*>,
    private val dismissible: Boolean,
    private val stage: UpdateStage,
    private val message: String?,
    private val error: String?,
    private val info: AppUpdateInfo?,
    private val progress: Float,
    private val totalBytes: Long,
    private val downloadedBytes: Long,
    private val secondaryLabel: String?,
    private val primaryLabel: String?,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) =
        ComposeBridge.call(composer as androidx.compose.runtime.Composer, changed as Int) { Content() }

    @Composable
    private fun Content() {
        val background = if (darkTheme) Color(0xFF1F2329) else Color.White
        val foreground = if (darkTheme) Color.White else Color(0xFF111418)
        Surface(shape = shape, color = background, contentColor = foreground) {
            Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f), fontSize = 17.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold)
                    if (dismissible) TextButton(onClick = { onDismiss.invoke() }) { Text("Close") }
                }
                val text = error ?: message
                if (text != null) Text(text)
                if (info != null && (stage == UpdateStage.Available || stage == UpdateStage.Downloading)) {
                    Text("Version ${info.versionName}", fontWeight = FontWeight.Medium)
                    if (info.releaseNotes.isNotBlank()) Text(info.releaseNotes)
                }
                if (stage == UpdateStage.Downloading) {
                    ComposeBridge.Lowered { c, ch -> AppUtils.UpdateProgressTube(progress, null, c as app.state2.Composer, ch) }
                    Text("${AppUtils.formatMegabytes(downloadedBytes)} of ${AppUtils.formatMegabytes(totalBytes)}")
                }
                if (secondaryAction != null || primaryAction != null) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        if (secondaryAction != null && secondaryLabel != null) {
                            TextButton(onClick = { secondaryAction.invoke() }) { Text(secondaryLabel) }
                        }
                        if (primaryAction != null && primaryLabel != null) {
                            TextButton(onClick = {
                                haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
                                primaryAction.invoke()
                            }) { Text(primaryLabel) }
                        }
                    }
                }
            }
        }
    }
}
