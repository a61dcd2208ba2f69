/*
 * Draws the upload banner inside an animated visibility scope. invoke passes composer and changed
 * to x2.ComposeBridge.call with Content as the body. Content reads uploadState and, when it holds
 * a preview, draws ChatMessageUtils.LinkPreviewCard with the timing values and callbacks.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.emoji.LinkPreview
import app.story.ValueUpdateTask

class UploadProgressContent(
    val uploadState: MutableState<LinkPreview?>,
    val startMillis: Long,
    val endMillis: Long,
    val durationMillis: Long,
    val onAction: (Any?) -> Unit,
    val label: String,
    val hasError: MutableState<Boolean>,
    val onClose: x2.c1_2<Any?>
) : Function3<AnimatedVisibilityScope, x2.s_2, Int, Unit> {
    /** As the animated content lambda of the attachment bar's first banner (AttachmentBarContent). */
    override fun invoke(scope: AnimatedVisibilityScope, composer: x2.s_2, changed: Int) =
        x2.ComposeBridge.call(composer, changed) { scope.Content() }

    @Composable
    fun AnimatedVisibilityScope.Content() {
        val preview = uploadState.value
        // A null preview draws nothing, so the banner stays empty while there is no upload.
        if (preview != null) {
            // The close control is offered only while hasError is true.
            val showClose = hasError.value
            // Keyed on label, so the same ValueUpdateTask survives recompositions and is rebuilt
            // only when label changes.
            val onClearUpload = remember(label) {
                ValueUpdateTask(label, onClose, 1)
            }
            ChatMessageUtils.LinkPreviewCard(
                preview = preview,
                canClose = showClose,
                startMillis = startMillis,
                endMillis = endMillis,
                durationMillis = durationMillis,
                onAction = onAction,
                onClear = onClearUpload
            )
        }
    }
}
