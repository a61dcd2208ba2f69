/*
 * Composes one post entry from flags and data fixed at construction, in a fixed order. It draws an
 * optional reply header, then the text body as either a compact card or a download row, then an
 * optional link preview, and last either the result list or the sender label. The callbacks passed
 * in are handed to child composables; some are wrapped in remembered handler objects. Callers must
 * pass a non-null caption whenever the compact layout is used or the sender label is shown.
 */
package app.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.emoji.LinkPreview
import app.emoji.Post

class MediaItemContent(
    private val showHeader: Boolean,
    private val post: Post,
    private val backgroundColor: s3.w_2,
    private val label: String,
    private val onSelect: (Post) -> Unit,
    private val useCompactLayout: Boolean,
    private val downloaded: Long,
    private val total: Long,
    private val duration: Long,
    private val position: Long?,
    private val caption: String?,
    private val player: w4.p0_2,
    private val showControls: Boolean,
    private val showTimer: Boolean,
    private val onRetry: (Post) -> Unit,
    private val onDismiss: () -> Unit,
    private val onLongPress: () -> Unit,
    private val progressInfo: LinkPreview?,
    private val items: List<*>,
    private val isLoadingMore: Boolean,
    private val isLoaded: Boolean,
    private val isSelected: Boolean,
    private val selectionState: a4.a_2,
    private val onItemClick: (Any?, Any?) -> Unit
) {
    @Composable
    operator fun invoke(source: t1.z_2) {
        val current: Modifier = Modifier
        if (showHeader) {
            val replyToText = post.replyToText
            val replyToImageUrl = post.replyToImageUrl
            val hasReplyImage = !replyToImageUrl.isNullOrBlank()
            // Keyed on post and onSelect, so a new handler object is built only when one of them
            // changes, not on every recomposition.
            val onReply = remember(post, onSelect) { CallbackInvoker(onSelect, post, 2) }
            MessageBubble(replyToText, hasReplyImage, backgroundColor, label, onReply)
            t1.d_2.f(t1.d2_2.f(current, 5))
        }
        // A blank or whitespace-only text skips the body entirely, whatever the layout flag says.
        if (!post.text.isBlank()) {
            if (useCompactLayout) {
                // The caption!! throws if the compact layout is used without a caption. The last
                // flag is true when either controls or the timer should be shown.
                ChannelFileUtils.ItemCard(post.text, downloaded, total, duration, position, caption!!, player, showControls || showTimer, currentComposer, 0)
            } else {
                ChannelFileUtils.DownloadRow(post.text, downloaded, total, player, onRetry as (Any?) -> Any?, onDismiss, onLongPress, currentComposer, 0)
            }
        }
        if (progressInfo != null) {
            t1.d_2.f(t1.d2_2.f(current, 5))
            ChannelFileUtils.LinkPreviewCard(0, onLongPress, onRetry as (String) -> Unit, progressInfo, currentComposer)
        }
        // The list appears only when there are items and neither loading flag is set. For example,
        // three items with isLoaded true skip the list.
        if (items.isNotEmpty() && !isLoadingMore && !isLoaded) {
            t1.d_2.f(t1.d2_2.f(current, 7))
            val onClick = remember(isSelected, selectionState, onItemClick, post) {
                EmojiClickHandler(isSelected, selectionState, onItemClick, post, 5)
            }
            ChannelFileUtils.ResultList(items, onClick, ChatIdentityStore(position, caption, duration, player, 1), false, null, currentComposer, 0, 0)
        }
        // This condition is the exact opposite of the list condition, narrowed to the non-compact
        // layout. As a result, the label and the list never both appear, and in the compact layout
        // with no list neither of them appears.
        if (!useCompactLayout && (items.isEmpty() || isLoadingMore || isLoaded)) {
            t1.d_2.f(t1.d2_2.f(current, 2))
            SenderLabel(position, caption!!, duration, player, source.a(current, l3.c_2.o))
        }
    }
}
