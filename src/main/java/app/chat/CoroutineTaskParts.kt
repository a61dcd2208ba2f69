package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.account.UserRepository
import app.story.ChannelStory
import app.story.StoryRepository
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

/** A story picked for a chat: the channel story record. */
typealias StoryItem = ChannelStory

/** A downloaded image file as a bitmap; null when it does not decode. */
fun decodeImage(file: File): Bitmap? = BitmapFactory.decodeFile(file.absolutePath)

/**
 * The stories of channel [ownerId], oldest first; with a [storyId] only that story. Stories that do
 * not parse are left out.
 */
suspend fun loadStoryItems(context: Context, ownerId: String, storyId: String): List<StoryItem> {
    val stories = FirebaseFirestore.getInstance().collection("channels").document(ownerId)
        .collection("stories").get().await()
    return stories.documents
        .mapNotNull { StoryRepository.parseStory(it, ownerId) }
        .filter { storyId.isBlank() || it.id == storyId }
        .sortedBy { it.createdAtMillis }
}

/** Where a channel list stands: first visible item, its offset, and whether the last item shows. */
fun channelScrollSnapshot(listState: LazyListState, watched: MutableState<*>): Triple<Int, Int, Boolean> {
    val info = listState.layoutInfo
    val atEnd = info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
    return Triple(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset, atEnd)
}

/**
 * Hands each scroll snapshot to the channel screen's states: [index], [offset] and [atEnd] take
 * its parts, [scrolled] turns true once the list left the top, and [position] holds the
 * ChannelScrollPosition the screen restores, anchored on the post id [watched] holds.
 */
class ChannelScrollCollector(
    private val index: MutableState<*>,
    private val offset: MutableState<*>,
    private val atEnd: MutableState<*>,
    private val scrolled: MutableState<*>,
    private val position: MutableState<*>,
    private val repository: UserRepository,
    private val watched: MutableState<*>,
) : FlowCollector<Triple<Int, Int, Boolean>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        (index as MutableState<Any?>).value = value.first
        (offset as MutableState<Any?>).value = value.second
        (atEnd as MutableState<Any?>).value = value.third
        if (value.first > 0 || value.second > 0) (scrolled as MutableState<Any?>).value = true
        (position as MutableState<Any?>).value =
            ChannelScrollPosition(watched.value as String?, value.first, value.second, atLatest = value.third)
    }
}

/** A queued change on document [collection]/[documentId]: sets its [key] field to true (merged). */
suspend fun runPendingAction(context: Context, firestore: FirebaseFirestore, collection: String, documentId: String, key: String) {
    firestore.collection(collection).document(documentId)
        .set(mapOf(key to true), app.firestore.SetOptions.merge()).await()
}
