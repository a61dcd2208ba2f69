package app.chat

import androidx.compose.runtime.MutableState
import app.emoji.LinkPreview

/**
 * DelayedResetJob in the argument order its launchers use (LaunchOnceAction): the job to run,
 * which waits, clears [textState] and reports the preview's URL as [DelayedResetJob] does.
 */
fun DelayedResetJob(
    onPageChange: (String) -> Unit,
    item: LinkPreview,
    textState: MutableState<Boolean>,
    mode: Int
): suspend () -> Unit = { DelayedResetJob(mode, onPageChange, item, textState) }
