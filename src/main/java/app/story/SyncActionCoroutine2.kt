/*
 * Each constructor packs its arguments into one array under a kind tag (0 for the block switch, 1
 * for the post refresh), and invoke unpacks them by position to make the matching suspend call.
 * The continuation each constructor takes is never stored.
 */
package app.story

import android.content.Context
import android.net.Uri
import app.channel3.ChannelViewModel
import app.emoji.Post
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies its callers launch, each one of SyncActionCoroutine's suspend functions:
 * a profile's block switch (UiActionTask kind 5) and a re-sent post's refresh (ChannelActionTask).
 */
class SyncActionCoroutine2 private constructor(
    private val kind: Int,
    private val args: Array<Any?>,
) : suspend (CoroutineScope) -> Unit {

    /** [blocking] is written to [docRef] for [uid]; [busy] and [blocked] are SyncActionCoroutine.blockUser's states. */
    constructor(
        context: Context,
        docRef: cf.j_2,
        blocking: Boolean,
        uid: String,
        busy: x2.c1_2<*>,
        blocked: x2.c1_2<*>,
        completion: Continuation<*>?,
    ) : this(0, arrayOf(context, docRef, blocking, uid, busy, blocked))

    /**
     * Kind 1 keeps its arguments in the same order that refreshPostState reads them, so each index
     * maps straight across.
     */
    constructor(
        aspectRatio: Float?,
        context: Context,
        uri: Uri,
        viewModel: ChannelViewModel,
        postId: String,
        text: String?,
        silent: Boolean,
        post: Post,
        completion: Continuation<*>?,
    ) : this(1, arrayOf(aspectRatio, context, uri, viewModel, postId, text, silent, post))

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh SyncActionCoroutine is built on each run, so no state carries over between
        // launches.
        with(SyncActionCoroutine()) {
            // Any kind other than 0 takes the refresh branch, where a null text is passed on as an
            // empty string.
            when (kind) {
                // The kind 0 array is stored as context, docRef, blocking, uid, busy, blocked, so
                // these indexes reorder it into blockUser's parameter order.
                0 -> blockUser(
                    args[1] as app.firestore.j_2,
                    args[3] as String,
                    args[2] as Boolean,
                    args[4] as x2.c1_2<Boolean>,
                    args[5] as x2.c1_2<Boolean>,
                    args[0] as Context,
                )
                else -> refreshPostState(
                    args[0] as Float?,
                    args[1] as Context,
                    args[2] as Uri,
                    args[3] as ChannelViewModel,
                    args[4] as String,
                    (args[5] as String?).orEmpty(),
                    args[6] as Boolean,
                    args[7] as Post,
                )
            }
        }
    }
}
