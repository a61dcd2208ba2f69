package app.posts

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.chat.StateSetterLambda
import app.download.ChannelFileUtils
import app.emoji.Post
import app.story.SyncActionCoroutine
import app.tracker.TrackerSession
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The download button of a channel file post (FeedItemCard, through ChannelActionTask's mode 2). */
object PostActions {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A [downloaded] file (the button reads "Downloaded") opens in another app from the copy in [file]. Otherwise
     * the post's file is fetched as [fileName] (SyncActionCoroutine.downloadFile) while [loading] holds true, the share
     * of its bytes going into [progress]; once complete [file] holds it and [done] true ("Downloaded" told when
     * [showToast]); a failure clears [loading] and is told.
     */
    @JvmStatic
    fun performAction(
        post: Post, downloaded: Boolean, context: Context, fileName: String?, loading: MutableState<Any?>,
        progress: MutableState<Any?>, done: MutableState<Any?>, file: MutableState<Any?>, showToast: Boolean,
    ) {
        val url = post.fileUrl
        val name = fileName ?: post.fileName.orEmpty()
        val local = file.value as? File
        if (downloaded && local != null) {
            ChannelFileUtils.openFile(context, local, url.orEmpty(), name)
            return
        }
        if (url.isNullOrBlank()) {
            Toast.makeText(context, "File is not available.", Toast.LENGTH_SHORT).show()
            return
        }
        loading.value = true
        progress.value = 0f
        @Suppress("UNCHECKED_CAST")
        val setLoading = StateSetterLambda(loading as x2.c1_2<Any?>, 6)
        scope.launch {
            SyncActionCoroutine().downloadFile(context, url, name, TrackerSession { progress.value = it }, setLoading, { fetched ->
                file.value = fetched
                done.value = true
            }, showToast)
        }
    }
}
