package app.channel

import android.content.Context
import android.net.Uri
import app.channel3.ChannelViewModel
import app.channel3.ProgressCallback
import app.emoji.Post
import app.emoji.UploadStateNone
import app.media.MediaUploader
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

/**
 * The upload of a post's edited photo (OnboardingLambda kind 2 lists the post with it first): [uri] goes to the
 * channel's media as the post's new image, and channels/{id}/posts/{postId} takes the [caption], the image, its
 * [aspectRatio] and when it expires ([expiresAt]). If it fails, the post shows again as it was ([existing]).
 */
class EditedPostUpload(
    private val viewModel: ChannelViewModel,
    private val context: Context,
    private val uri: Uri,
    private val postId: String,
    private val aspectRatio: Float,
    private val expiresAt: Long,
    private val caption: String,
    private val existing: Post,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val name = ChannelViewModel.queryDisplayName(context, uri)
            val url = MediaUploader.uploadChannelMedia(
                context, viewModel.channelId, uri, name, ChannelViewModel.resolveMimeType(context, uri, name),
                ChannelViewModel.querySizeBytes(context, uri), ProgressCallback(viewModel, postId, 0),
            ).url
            viewModel.postsCollection().document(postId).set(
                mapOf(
                    "text" to caption, "imageUrl" to url, "imageAspectRatio" to aspectRatio,
                    "attachmentExpiresAtMs" to expiresAt, "editedAt" to System.currentTimeMillis(),
                ),
                SetOptions.merge(),
            ).await()
            viewModel.logWrites(1)
            viewModel.postsState.update { posts ->
                posts.map { if (it.id == postId) it.copy(imageUrl = url, attachmentExpiresAtMillis = expiresAt, uploadState = UploadStateNone) else it }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.postsState.update { posts -> posts.map { if (it.id == postId) existing else it } }
            viewModel.errorFlow.value = e.message ?: "Could not edit the post."
        }
    }
}
