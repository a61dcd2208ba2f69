/*
 * After a 110 ms pause, sets the flag state to false and then hands the preview's url to
 * onPageChange.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.emoji.LinkPreview
import kotlinx.coroutines.delay

suspend fun DelayedResetJob(
    mode: Int,
    onPageChange: (String) -> Unit,
    item: LinkPreview,
    textState: MutableState<Boolean>
) {
    delay(110L)
    textState.value = false
    onPageChange(item.url)
}
