/*
 * Renders one post of a lazy list. invoke takes the item scope, index, composer and change mask
 * and looks up the post by index in posts. Unless the skip check passes over it, it emits a date
 * header when the post before it in postsState calls for one, and it builds an entrance-animation
 * modifier when the post was just sent and is last. It then gives AnimatedPostItem a content
 * lambda built from PostItemContent, together with the post's removal state. Most other state
 * holders are only forwarded to PostItemContent.
 */
package app.chat

import android.content.Context
import app.channel3.ChannelViewModel
import app.emoji.Post

/**
 * Lazy-list item content for one post: an optional date header, the entrance animation
 * for a post that has just been sent, and the post content itself.
 */
class ChatMessageItem(
    @JvmField val posts: List<Post>,
    @JvmField val selectedPostIds: j3.d0_2<String>,
    @JvmField val density: i5.c_2,
    @JvmField val removedPostIds: j3.d0_2<String>,
    @JvmField val animateRemoval: Boolean,
    @JvmField val postsState: x2.c1_2<List<Post>>,
    @JvmField val highlightedPostId: x2.c1_2<String?>,
    @JvmField val sendAnimationPending: x2.c1_2<Boolean>,
    @JvmField val lastAnimatedPostId: x2.c1_2<String?>,
    @JvmField val mediaPlayer: x2.c1_2<*>,
    @JvmField val playingPostId: x2.c1_2<String?>,
    @JvmField val preparingPostId: x2.c1_2<String?>,
    @JvmField val sendEntranceVisible: x2.c1_2<Boolean>,
    @JvmField val itemExtras: List<*>,
    @JvmField val itemIndexState: x2.i1_2,
    @JvmField val menuState: x2.c1_2<*>,
    @JvmField val menuAnchorState: x2.c1_2<*>,
    @JvmField val replyState: x2.c1_2<*>,
    @JvmField val currentUserUid: String,
    @JvmField val editState: x2.c1_2<*>,
    @JvmField val listState: v1.e0_2,
    @JvmField val reactionState: x2.c1_2<*>,
    @JvmField val previewState: x2.c1_2<*>,
    @JvmField val viewModel: ChannelViewModel,
    @JvmField val context: Context,
    @JvmField val onAction: Function1<*, *>,
    @JvmField val nowMillis: Long,
    @JvmField val fullscreenState: x2.c1_2<*>,
    @JvmField val downloadState: x2.c1_2<*>,
    @JvmField val playbackState: x2.c1_2<*>,
    @JvmField val muteState: x2.c1_2<*>,
    @JvmField val volumeState: x2.c1_2<*>,
    @JvmField val progressState: x2.i1_2,
    @JvmField val memberItems: List<*>,
    @JvmField val viewCounts: j3.y_2<*, *>,
    @JvmField val adminState: x2.d3_2<*>,
    @JvmField val pinnedState: x2.c1_2<*>,
    @JvmField val keyboardVisible: x2.d3_2<*>,
    @JvmField val scrollInProgress: x2.d3_2<*>,
    @JvmField val dragState: x2.c1_2<*>,
    @JvmField val themeColors: x2.d3_2<*>,
    @JvmField val fontScale: x2.d3_2<*>,
    @JvmField val bubbleWidth: x2.d3_2<*>,
    @JvmField val swipeState: x2.c1_2<*>,
    @JvmField val translationState: x2.c1_2<*>,
    @JvmField val captionState: x2.c1_2<*>,
    @JvmField val shareState: x2.c1_2<*>,
    @JvmField val forwardState: x2.c1_2<*>,
) : (v1.c_2, Int, x2.s_2, Int) -> Unit {

    // invoke builds its own dirty mask from the caller's change flags and runs the whole body only
    // when the check on that mask lets it through; otherwise it goes straight to composer.W().
    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: v1.c_2, index: Int, composer: x2.s_2, changed: Int) {
        // Bits 6 of changed belong to itemScope and bits 0x30 to index. Each group is filled in
        // only when the caller left it at zero: for example, changed 0 with g true and e false
        // gives dirty 4 or 16 = 20, and 20 and 0x93 = 16, which is not 146.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.e(index)) 32 else 16
        }
        // Skips the body when nothing this item reads has changed.
        if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
            // Throws IndexOutOfBoundsException if index is outside posts, so the caller's item
            // count must match posts.
            val post = posts[index]
            composer.c0(-259783283)
            // The predecessor comes from postsState rather than posts, and is null for index 0, so
            // shouldShowDateHeader receives null for the first item.
            val previous = postsState.value.getOrNull(index - 1)
            val postId = post.id
            // A post with createdAt of zero or less never gets a date header, whatever its
            // predecessor.
            if (post.createdAt > 0L && shouldShowDateHeader(previous, post)) {
                composer.c0(-260074374)
                DateHeader(formatDateHeader(post.createdAt), composer, 0)
            } else {
                // Both branches call c0 with their own key and then share the single q(false)
                // below, so the calls stay paired either way.
                composer.c0(-395123766)
            }
            composer.q(false)
            val selected = selectedPostIds.contains(postId)
            // highlighted marks only this post, while hasHighlight is true whenever any post is
            // highlighted; both are passed on.
            val highlighted = highlightedPostId.value == postId
            val hasHighlight = highlightedPostId.value != null
            // Only the last post, right after sending, gets the entrance animation, and only once.
            val animateEntrance = sendAnimationPending.value &&
                index == postsState.value.lastIndex &&
                postId != lastAnimatedPostId.value
            // Media is shown only with a non-null player on a media post, and then only if the
            // post is playing, preparing, or just entering after a send.
            val showMedia = mediaPlayer.value != null && isMediaPost(post) &&
                (playingPostId.value == postId || preparingPostId.value == postId || animateEntrance)
            val modifier: l3.r_2
            if (animateEntrance) {
                composer.c0(-258913982)
                // Alpha and progress both animate toward this same target, so hiding the entrance
                // drives both back to 0.
                val target = if (sendEntranceVisible.value) 1.0f else 0.0f
                val easing = l1.x_2.a
                val alpha = l1.e_2.b(
                    target,
                    l1.d_2.l(125, 0, easing, 2),
                    "channelPostSendEntranceAlpha",
                    composer,
                    3072,
                    20,
                )
                val progress = l1.e_2.b(
                    if (sendEntranceVisible.value) 1.0f else 0.0f,
                    l1.d_2.l(175, 0, easing, 2),
                    "channelPostSendEntranceProgress",
                    composer,
                    3072,
                    20,
                )
                val offsetPx = density.h0(10)
                // The stored layer block is rebuilt when alpha, progress or the offset changed, or
                // when nothing has been stored yet (Q() returns x2.o_2.a); otherwise the stored
                // one is reused.
                val invalid = composer.g(alpha) or composer.g(progress) or composer.d(offsetPx)
                var layerBlock = composer.Q()
                if (invalid || layerBlock === x2.o_2.a) {
                    layerBlock = SendEntranceLayer(offsetPx, alpha, progress)
                    composer.n0(layerBlock)
                }
                modifier = s3.d0_2.s(l3.o_2.a, layerBlock as (Any?) -> Unit)
                composer.q(false)
            } else {
                // Posts without the entrance animation use l3.o_2.a with no layer block.
                modifier = l3.o_2.a
                composer.c0(-257237750)
                composer.q(false)
            }
            // The removal flag and animateRemoval both go to AnimatedPostItem, which receives the
            // content lambda rather than drawing the post here.
            val removed = removedPostIds.contains(post.id)
            // PostItemContent receives the computed selected flag and also the selectedPostIds set
            // itself.
            val content = f3.t_2.d(
                -215073737,
                PostItemContent(
                    itemExtras, modifier, index, post, itemScope, highlighted, showMedia, itemIndexState,
                    sendAnimationPending, postsState, menuState, menuAnchorState, replyState, hasHighlight,
                    currentUserUid, selected, editState, listState, highlightedPostId, reactionState,
                    previewState, viewModel, context, onAction, nowMillis, fullscreenState, downloadState,
                    playbackState, muteState, volumeState, progressState, memberItems, viewCounts, adminState,
                    pinnedState, keyboardVisible, scrollInProgress, dragState, themeColors, fontScale,
                    bubbleWidth, swipeState, selectedPostIds, translationState, captionState, shareState,
                    forwardState,
                ),
                composer,
            )
            AnimatedPostItem(post.id, removed, animateRemoval, content, composer, 3072)
            composer.q(false)
        } else {
            composer.W()
        }
    }
}
