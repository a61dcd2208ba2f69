/*
 * Runs two suspend workflows that read and write only the state holders and collections passed to
 * the constructor. postStories uploads each story still missing from doneUrls, in list order,
 * first trimming a video into a temporary file when its trim range cuts anything off. Each success
 * is appended to doneUrls, so a later call resumes with the stories not yet posted. Failures
 * become an error message instead of propagating, except cancellation. submitSelected clears
 * preview, error and editing state for selectedId, finds that post in storyItems, then either
 * reports it missing through onTimeout or opens it.
 */
package story

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.chat.IndexedLambda
import app.chat.ListDefaults
import app.emoji.Post
import j3.d0_2
import j3.v_2
import j3.y_2
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import app.internal.c_2
import app.story.ChannelStoryRepository
import app.story.DeferredLambda
import app.story.ExtractedFile
import app.story.FloatValueSetter2
import app.story.StoryChannel
import app.story.StoryMediaComposition
import app.story.StoryPostUnconfirmedException
import app.story.TrimRange
import app.story.VideoFrameExtractor
import app.story.VideoPickerFunctions
import v1.e0_2
import app.state2.c1_2
import app.state2.h1_2
import app.state2.i1_2
import app.state2.z0_2
import x2.setValue

/**
 * doneUrls is changed in place and is the only record of which stories succeeded, so it must
 * outlive a failed call for a retry to skip finished uploads.
 */
internal class PostSubmitCoroutine(
    private val selectedId: String?,
    private val timeoutMillis: Long,
    private val onTimeout: (Long) -> Unit,
    private val selectedSources: d0_2<*>,
    private val viewModel: e0_2,
    private val isOpening: c1_2<Boolean>,
    private val isPreparing: c1_2<Boolean>,
    private val isPreviewVisible: c1_2<Boolean>,
    private val previewInfo: c1_2<Any?>,
    private val pageIndex: i1_2,
    private val previewLabel: c1_2<Any?>,
    private val previewAttempts: c1_2<Int>,
    private val confirmationInfo: c1_2<Any?>,
    private val isErrorVisible: c1_2<Boolean>,
    private val mediaError: c1_2<Any?>,
    private val editResult: c1_2<Any?>,
    private val trimResult: c1_2<Any?>,
    private val uploadResult: c1_2<Any?>,
    private val storyItems: c1_2<List<Post>>,
    private val closeWhenMissing: c1_2<Boolean>,
    private val isDone: c1_2<Boolean>,
    private val progressState: c1_2<Any?>,
    private val session: c1_2<Any?>,
    private val isTrimming: c1_2<Boolean>,
    private val uploadScope: c1_2<Boolean>,
    private val draft: c1_2<Boolean>,
    private val status: c1_2<Boolean>,
    private val selectedItem: c1_2<String?>,
    private val isCaptionVisible: c1_2<Boolean>,
    private val itemCount: i1_2,
    private val stories: List<Uri>,
    private val doneUrls: v_2<Uri>,
    private val editedSources: Map<Uri, Uri>,
    private val durations: Map<Uri, Long>,
    private val ranges: Map<Uri, TrimRange>,
    private val flags: y_2<Uri, Boolean>,
    private val context: Context,
    private val uploader: ChannelStoryRepository,
    private val storyChannel: StoryChannel,
    private val texts: y_2<Uri, String>,
    private val captions: Map<Uri, StoryMediaComposition>,
    private val index: i1_2,
    private val pendingUpload: c1_2<Boolean>,
    private val progress: h1_2,
    private val coroutineScope: CoroutineScope,
    private val totalProgress: h1_2,
    private val isLoading: c1_2<Boolean>,
    private val listener: c1_2<Boolean>,
    private val storyInfo: c1_2<Any?>,
    private val animatable: c_2,
    private val label: c1_2<Any?>,
    private val retryCount: c1_2<Int>,
    private val awaitingConfirmation: c1_2<Boolean>,
    private val errorMessage: c1_2<String?>,
) {
    internal suspend fun postStories() {
        try {
            // Stories already posted in an earlier attempt are skipped.
            for (uri in VideoPickerFunctions.remaining(stories, doneUrls.toSet())) {
                index.h(stories.indexOf(uri))
                // Count of finished stories before this upload, given to the progress callback
                // together with stories and totalProgress.
                val postedBefore = doneUrls.size
                // Declared outside the inner try so the finally block can delete the temporary
                // file even when trimming or upload throws.
                var trimmed: ExtractedFile? = null
                try {
                    // Without an edited copy the picked uri itself is uploaded, and a missing
                    // duration counts as 0.
                    val sourceUri = editedSources[uri] ?: uri
                    val totalDurationMs = durations[uri] ?: 0L
                    val range = ranges[uri]
                    // A null flag compares unequal to true, so a story without an entry is never
                    // trimmed.
                    if (flags[uri] == true) {
                        val effectiveRange = VideoPickerFunctions.resolveTrimRange(totalDurationMs, range)
                        // Trimming happens only if the range removes something: with a duration of
                        // 10000, a range of 0 to 10000 uploads the source unchanged, while 2000 to
                        // 10000 produces a trimmed file.
                        if (effectiveRange != null && (effectiveRange.startMs > 0L || effectiveRange.endMs < totalDurationMs)) {
                            pendingUpload.setValue(true)
                            progress.h(0f)
                            trimmed = VideoFrameExtractor.extractFrameToFile(
                                context = context,
                                videoUri = sourceUri,
                                range = checkNotNull(VideoPickerFunctions.resolveTrimRange(totalDurationMs, range)),
                                onProgress = FloatValueSetter2(progress, 0)
                            )
                        }
                    }
                    // Reset here as well, so the flag is false when the upload starts, whether or
                    // not trimming ran.
                    pendingUpload.setValue(false)
                    // A missing text gives an empty caption, and surrounding whitespace is
                    // removed.
                    val caption = (texts[uri] ?: "").trim().toString()
                    val mediaStoryInfo = captions[uri]
                    // Uploads the trimmed file when one was made, otherwise sourceUri.
                    uploader.uploadStory(
                        context = context,
                        channelId = storyChannel.id,
                        uri = trimmed?.uri ?: sourceUri,
                        caption = caption,
                        composition = mediaStoryInfo,
                        progress = DeferredLambda(coroutineScope, postedBefore, stories, totalProgress)
                    )
                    // Added only after uploadStory returns, so a throwing upload leaves this uri
                    // for the next attempt.
                    doneUrls.add(uri)
                    totalProgress.h(VideoPickerFunctions.progressFraction(0f, doneUrls.size, stories.size))
                } finally {
                    // Runs on success and on any exception, so the pending flag is never left
                    // true.
                    pendingUpload.setValue(false)
                    // The trimmed copy is only needed for the upload.
                    trimmed?.let { runCatching { it.file.delete() } }
                }
            }
            // Counts every story, including ones posted in earlier attempts: three stories with
            // one posted before still read "3 stories posted".
            val count = stories.size
            Toast.makeText(context, if (count == 1) "Story posted" else "${count} stories posted", Toast.LENGTH_SHORT).show()
            isLoading.setValue(false)
            VideoPickerFunctions.finishPosting(coroutineScope, isLoading, listener, storyInfo, animatable, label, retryCount, true)
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not caught by the generic Exception branch and shown as
            // an error.
            throw e
        } catch (e: StoryPostUnconfirmedException) {
            // The unconfirmed story is not in doneUrls, so a retry would post it again, which the
            // message warns about.
            awaitingConfirmation.setValue(true)
            errorMessage.setValue("One story is still awaiting confirmation. Check your channel before posting it again.")
            isLoading.setValue(false)
        } catch (e: Exception) {
            // With two stories done and a message of "Network down." the result is "2 posted.
            // Network down. Retry posts only the remaining stories."
            val msg = if (doneUrls.isEmpty()) {
                e.message ?: "Could not post story. Try again."
            } else {
                val rest = e.message ?: "Could not finish the rest."
                "${doneUrls.size} posted. $rest Retry posts only the remaining stories."
            }
            errorMessage.setValue(msg)
            isLoading.setValue(false)
        }
    }

    internal suspend fun submitSelected() {
        // Returns without changing any state when there is nothing selected or the timeout is
        // zero.
        if (selectedId.isNullOrBlank()) return
        if (timeoutMillis == 0L) return
        // These resets run before the lookup, so preview and error state are cleared even when the
        // post is not found.
        isOpening.setValue(true)
        isPreparing.setValue(true)
        isPreviewVisible.setValue(false)
        previewInfo.setValue(null)
        ListDefaults.setIntState(0, pageIndex)
        previewLabel.setValue(null)
        previewAttempts.setValue(0)
        confirmationInfo.setValue(null)
        isErrorVisible.setValue(false)
        mediaError.setValue(null)
        editResult.setValue(null)
        trimResult.setValue(null)
        uploadResult.setValue(null)
        val items = storyItems.value
        // This local index shadows the constructor field of the same name and holds the list
        // position, or -1 when no post has selectedId.
        val index = items.indexOfFirst { it.id == selectedId }
        if (index == -1) {
            // onTimeout is called only when closeWhenMissing is set and isDone is not; otherwise
            // the method returns with isOpening still true.
            if (closeWhenMissing.value && !isDone.value) {
                isOpening.setValue(false)
                onTimeout(timeoutMillis)
            }
            return
        }
        // This second group of resets runs only once the post is known to exist.
        selectedSources.clear()
        progressState.setValue(null)
        session.setValue(null)
        ListDefaults.setBooleanState(isTrimming, false)
        uploadScope.setValue(false)
        draft.setValue(false)
        status.setValue(false)
        selectedItem.setValue(selectedId)
        isCaptionVisible.setValue(false)
        itemCount.h(storyItems.value.size)
        // Wait for the next frame before opening the item.
        z0_2.a(coroutineContext).n(IndexedLambda(14))
        // Uses the position found earlier, and onTimeout receives timeoutMillis only when openItem
        // returns true.
        if (ListDefaults.openItem(viewModel, index, selectedId)) {
            onTimeout(timeoutMillis)
        }
    }
}
