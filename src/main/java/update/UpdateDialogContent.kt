package update

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.media.AppUpdateInfo
import x2.ComposeBridge

/**
 * The update dialog's content (AppUtils.UpdateDialog hands it to the dialog): on the dialog's shape and the theme's
 * surface, the first commit's UpdateScreen with the dialog's arguments. A required update draws no close button
 * (UpdateScreen's compact form); the close button is enabled while the dialog may be dismissed and dismisses it.
 */
class UpdateDialogContent(
    private val shape: Shape,
    private val darkTheme: Boolean,
    private val secondaryAction: Function0<*>?,
    private val primaryAction: Function0<*>?,
    private val title: String,
    private val required: Boolean,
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
            val screen = UpdateScreen(
                primaryAction, secondaryAction, title, required, haptic, onDismiss, dismissible, stage, message, error,
                info, progress, totalBytes, downloadedBytes, primaryLabel, secondaryLabel,
            )
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered(screen as Function2<x2.s_2, Int, Unit>)
        }
    }
}
