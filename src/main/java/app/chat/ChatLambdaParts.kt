package app.chat

import android.graphics.RectF
import android.os.Handler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import android.content.Context
import android.os.Bundle
import app.emoji.AnimatedSticker
import app.emoji.EmojiCatalog
import app.notices.ChatSink
import app.state2.DisposableHandle2
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.QuickAction

// The names ChatLambda's cases call, each with only what those cases use.

/** A channel post as the feed's comment box hands it on (ChatLambda kind 7). */
typealias FeedEntry = app.emoji.Post

/** A note of the notes list (ChatLambda kind 9): its id keys the row and marks the selected one. */
data class Note(val id: String, val text: String)

/** Kind 0: the contact picker closes once a contact is chosen: its query is cleared and the picker told it is shut. */
fun closeContactPicker(opener: Function1<Any?, Unit>, query: MutableState<String?>) {
    query.value = null
    opener.invoke(false)
}

/** Kind 14's end: the ban's outcome is told to the screen's notices (true when the subscriber was banned). */
suspend fun handleThreadAction(sink: ChatSink, banned: Boolean) = sink.onBanResult(banned)

/** Kind 17: the export's progress step goes into [progress] unless the export was cancelled meanwhile. */
suspend fun debounceSelection(cancelled: AtomicBoolean, step: Int, progress: MutableIntState) {
    if (!cancelled.get()) progress.intValue = step
}

/**
 * A sticker's box on a [width] x [height] canvas in pixels, as drawElement draws it: a square whose side is its
 * size fraction of the shorter side, centred at its position (fractions of the canvas).
 */
fun overlayBounds(sticker: Sticker, width: Int, height: Int): RectF {
    val half = sticker.sizeFraction * minOf(width, height) / 2f
    val x = sticker.position.x * width
    val y = sticker.position.y * height
    return RectF(x - half, y - half, x + half, y + half)
}

/** Kind 2's first chip: every category; choosing it clears the choice and scrolls the grid to its top. */
@Composable
fun AllCategoriesChip(scope: CoroutineScope, gridState: LazyGridState, selectedCategory: MutableState<Any?>) {
    FilterChip(
        selected = selectedCategory.value == null,
        onClick = {
            selectedCategory.value = null
            scope.launch { gridState.animateScrollToItem(0) }
        },
        label = { Text("All") },
        modifier = Modifier.padding(horizontal = 4.dp),
    )
}

/** Kind 2's chip of one category: choosing it selects its id and scrolls the grid to the category's first emoji. */
@Composable
fun EmojiCategoryChip(
    category: ChannelEmojiCategory,
    selectedCategory: MutableState<Any?>,
    scope: CoroutineScope,
    gridState: LazyGridState,
) {
    FilterChip(
        selected = selectedCategory.value == category.id,
        onClick = {
            selectedCategory.value = category.id
            val first = EmojiCatalog.categories.takeWhile { it.id != category.id }.sumOf { it.emojis.size }
            scope.launch { gridState.animateScrollToItem(first) }
        },
        label = { Text(category.icon) },
        modifier = Modifier.padding(horizontal = 4.dp),
    )
}

/** Kind 5's button: runs the action and shows what it reports in the screen's snackbar. */
@Composable
fun QuickActionButton(action: QuickAction, scope: CoroutineScope, context: Context, snackbarHostState: State<*>) {
    TextButton(onClick = {
        val message = action.run(context)
        val host = snackbarHostState.value as? SnackbarHostState
        if (message != null && host != null) scope.launch { host.showSnackbar(message) }
    }) { Text(action.label) }
}

/** Kind 9's row: the note's text, marked while it is the selected one; a tap hands the note on. */
@Composable
fun NoteRow(note: Note, onNoteClick: Function1<Note, Unit>, selectedNote: MutableState<String?>) {
    Text(
        note.text,
        color = if (selectedNote.value == note.id) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.fillMaxWidth().clickable { onNoteClick.invoke(note) }.padding(16.dp),
    )
}

/** Kind 18's cell: the emoji; a tap gives a haptic tick and hands it on. */
@Composable
fun EmojiCell(emoji: AnimatedSticker, haptics: HapticFeedback, onEmojiPicked: Function1<AnimatedSticker, Unit>) {
    Box(
        modifier = Modifier.clickable {
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            onEmojiPicked.invoke(emoji)
        }.padding(6.dp),
        contentAlignment = Alignment.Center,
    ) { Text(emoji.emoji, fontSize = 28.sp) }
}

/** Kind 8: keeps the shown destination's route in [currentRoute]. */
class DestinationRouteListener(private val currentRoute: MutableState<String?>) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        currentRoute.value = destination.route
    }
}

/** Kind 11 with a blank user: nothing was registered, so nothing is undone. */
class NoOpEffectResult(@JvmField val kind: Int) : DisposableHandle2 {
    override fun dispose() {}
}

/** How often a shown user's presence is refreshed: readers count a user online while seen within 90 s. */
const val PRESENCE_HEARTBEAT_MILLIS = 60_000L

/** Kind 11's heartbeat: writes the user online with the time and comes again a minute later, until stopped. */
class PresenceHeartbeat(
    private val stopped: Ref.BooleanRef,
    private val handler: Handler,
    private val document: DocumentReference,
) : Runnable {
    override fun run() {
        if (stopped.element) return
        document.set(mapOf("online" to true, "lastSeenAt" to System.currentTimeMillis()), SetOptions.merge())
        handler.postDelayed(this, PRESENCE_HEARTBEAT_MILLIS)
    }
}

/** Kind 11's observer: online while the screen is resumed, offline when it pauses. */
class PresenceLifecycleObserver(
    private val stopped: Ref.BooleanRef,
    private val handler: Handler,
    private val heartbeat: PresenceHeartbeat,
    private val document: DocumentReference,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> updatePresence(stopped, handler, heartbeat, document, true)
            Lifecycle.Event.ON_PAUSE -> updatePresence(stopped, handler, heartbeat, document, false)
            else -> {}
        }
    }
}

/** Starts the heartbeat (online) or stops it and writes the user offline with the time. */
fun updatePresence(
    stopped: Ref.BooleanRef,
    handler: Handler,
    heartbeat: PresenceHeartbeat,
    document: DocumentReference,
    online: Boolean,
) {
    handler.removeCallbacks(heartbeat)
    stopped.element = !online
    if (online) {
        handler.post(heartbeat)
    } else {
        document.set(mapOf("online" to false, "lastSeenAt" to System.currentTimeMillis()), SetOptions.merge())
    }
}
