package app.story

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.bringintoview.PaymentSyncCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import story.PostSubmitCoroutine
import x2.ComposeBridge

/**
 * Posting stories to one of the account's channels [own]: the returned action picks photos and videos; with
 * several channels the first commit's "Post to channel" list (MenuContentLambda5) chooses one; its pre-check
 * (PaymentSyncCoroutine kind 1) refuses what may not go; a video's length can be trimmed; Post (its label
 * SwitchedComposableLambda kind 0) runs the first commit's post loop, PostSubmitCoroutine.postStories, which trims
 * through Media3's Transformer and publishes each with the repository's uploadStory.
 */
@Composable
fun rememberStoryPublisher(repository: StoryRepository, own: List<StoryChannel>): (Boolean) -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Picks waiting for their channel, then the post being prepared.
    val picked = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val post = remember { mutableStateOf<StoryDraft?>(null) }
    val check = { channel: StoryChannel, uris: List<Uri> ->
        picked.value = emptyList()
        scope.launch(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            val checked = PaymentSyncCoroutine(1, channel, uris, ArrayList(uris), context).invokeSuspend(this) as Result<Map<Uri, Boolean>>
            checked.onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }.onSuccess { videos ->
                // A video's length bounds its trim; an unreadable one is told by the upload.
                val durations = withContext(Dispatchers.IO) {
                    videos.filterValues { it }.keys.associateWith { runCatching { StoryMediaProcessor.loadMetadata(context, it).durationMillis }.getOrDefault(0L) }
                }
                post.value = StoryDraft(context, repository, channel, uris, videos, durations, scope)
            }
        }
        Unit
    }
    // Picks go to the one owned channel at once, else wait for the chosen one.
    val pick = { uris: List<Uri> -> own.singleOrNull()?.let { check(it, uris) } ?: run { picked.value = uris } }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) pick(uris)
    }
    // The story camera (StoryCameraScreen through its content lambda): a capture or a gallery pick goes on as a pick.
    val camera = remember { mutableStateOf(false) }
    if (camera.value) {
        val taken = { uri: Uri -> camera.value = false; pick(listOf(uri)) }
        val screen = ContentRenderer(taken, taken, { camera.value = false }, true, 0, 0)
        ComposeBridge.Lowered { c: x2.s_2, ch: Int -> screen.invoke(c, ch) }
    }
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    if (picked.value.isNotEmpty()) {
        val uris = picked.value
        AlertDialog(
            onDismissRequest = { picked.value = emptyList() },
            text = {
                val onPick = object : kotlin.jvm.functions.Function1<StoryChannel, Unit> { override fun invoke(channel: StoryChannel) { check(channel, uris) } }
                val menu = MenuContentLambda5(own, onPick, dark)
                Column { ComposeBridge.Lowered { c: x2.s_2, ch: Int -> menu(t1.z_2, c, ch) } }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { picked.value = emptyList() }) { Text("Cancel") } },
        )
    }
    post.value?.let { story ->
        if (story.posted.value) post.value = null else PostStoriesDialog(story) { if (!story.isLoading.value) post.value = null }
    }
    return { withCamera -> if (post.value == null) if (withCamera) camera.value = true else picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) }
}

/** The post sheet: the picks (a video with its trim), the post loop's error, Cancel and Post. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PostStoriesDialog(story: StoryDraft, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(story.channel.name) },
        text = {
            Column {
                story.stories.forEachIndexed { i, uri ->
                    val total = story.durations[uri] ?: 0L
                    if (story.flags[uri] != true) Text("Photo ${i + 1}")
                    else if (total <= 0L) Text("Video ${i + 1}")
                    else {
                        val range = story.ranges[uri] ?: TrimRange(0L, total)
                        Text("Video ${i + 1}: ${range.startMs / 1000}s to ${range.endMs / 1000}s")
                        RangeSlider(
                            value = range.startMs.toFloat()..range.endMs.toFloat(),
                            onValueChange = { story.ranges[uri] = TrimRange(it.start.toLong(), it.endInclusive.toLong()) },
                            valueRange = 0f..total.toFloat(),
                            enabled = !story.isLoading.value,
                            modifier = Modifier.semantics { contentDescription = "Trim video ${i + 1}" },
                        )
                    }
                }
                story.errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(onClick = story::post, enabled = !story.isLoading.value) {
                val label = SwitchedComposableLambda(0, story.stories, story.doneUrls.real, story.isLoading)
                ComposeBridge.Lowered { c: x2.s_2, ch: Int -> label(null, c, ch) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !story.isLoading.value) { Text("Cancel") } },
    )
}

/** The states of one post as the first commit's post loop (PostSubmitCoroutine) reads and writes them. */
class StoryDraft(
    val context: Context, val repository: StoryRepository, val channel: StoryChannel, val stories: List<Uri>,
    videos: Map<Uri, Boolean>, val durations: Map<Uri, Long>, val scope: CoroutineScope,
) {
    private fun <T> state(value: T) = x2.l1_2(value) as x2.c1_2<T>
    val flags = j3.y_2<Uri, Boolean>().apply { putAll(videos) }
    val ranges = androidx.compose.runtime.mutableStateMapOf<Uri, TrimRange>()
    val doneUrls = j3.v_2<Uri>()
    val isLoading = state(false)
    val posted = state(false)
    val errorMessage = state<String?>(null)

    fun post() {
        if (isLoading.value) return
        isLoading.value = true
        errorMessage.value = null
        val loop = PostSubmitCoroutine(
            null, 0L, {}, j3.d0_2<Any?>(), v1.e0_2(), state(false), state(false), state(false), state<Any?>(null),
            x2.i1_2(0), state<Any?>(null), state(0), state<Any?>(null), state(false), state<Any?>(null), state<Any?>(null),
            state<Any?>(null), state<Any?>(null), state(emptyList()), state(false), state(false), state<Any?>(null),
            state<Any?>(null), state(false), state(false), state(false), state(false), state<String?>(null), state(false),
            x2.i1_2(0), stories, doneUrls, emptyMap(), durations, ranges, flags, context, repository, channel,
            j3.y_2(), emptyMap(), x2.i1_2(0), state(false), x2.h1_2(0f), scope, x2.h1_2(0f), isLoading, posted,
            state<Any?>(null), l1.c_2(Animatable(0f)), state<Any?>(null), state(0), state(false), errorMessage,
        )
        // On the main thread, where its toasts go.
        scope.launch(Dispatchers.Main) { loop.postStories() }
    }
}
