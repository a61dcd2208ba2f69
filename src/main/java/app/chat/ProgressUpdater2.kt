package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The byte progress of an upload shown on a bar (UploadCoroutine.uploadProfilePhoto hands it to the uploader, kind 9):
 * each (sent, total) goes to [progress] on [scope] as a fraction kept under 0.95, which the caller raises to 0.95 once
 * the bytes are stored and to 1 once the photo is recorded.
 */
class ProgressUpdater2(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val progress: x2.h1_2,
) : (Long, Long) -> Unit {
    override fun invoke(sent: Long, total: Long) {
        val fraction = if (total <= 0L) 0f else (sent.toFloat() / total).coerceIn(0f, 1f)
        scope.launch { AppActions.setUploadProgress(progress, fraction * 0.95f) }
    }
}
