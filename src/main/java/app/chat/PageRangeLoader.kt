/*
 * Handles a press on rendered text. It finds the link under the press offset, highlights that
 * character range while the press lasts, and clears the highlight when the press ends or the
 * coroutine is cancelled.
 */
package app.chat

import app.download.ChannelFileUtils
import app.coroutines.ReleaseAwaiter
import app.coroutines.ScrollController
import app.geometry.Offset
import app.state2.MutableState
import app.text.TextContent

class PageRangeLoader(
    val text: TextContent,
    val layoutState: MutableState<*>,
    val rangeState: MutableState<IntRange?>,
    val mode: Int
) : suspend (ScrollController, Offset) -> Unit {
    override suspend fun invoke(p0: ScrollController, p1: Offset) {
        // Mode 0 uses the chat lookup and any other mode the channel-file lookup; if nothing is
        // found, the handler returns without touching rangeState.
        val url = if (mode == 0) {
            ChatMessageUtils.findUrlAt(text, layoutState, p1.value)
        } else {
            ChannelFileUtils.findUrlAt(text, layoutState, p1.value)
        } ?: return
        // Keep the pressed range highlighted until the press is released
        rangeState.value = url.second until url.third
        try {
            (p0 as ReleaseAwaiter).awaitRelease()
        } finally {
            rangeState.value = null
        }
    }
}
