package app.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.feed.AsyncImage
import app.firestore.FirestoreException
import app.firestore.QuerySnapshot
import app.firestore.SnapshotListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/** The viewer whose row menu is open in the viewers sheet (none while every menu is closed). */
typealias ViewerActions = ChannelStoryView?

/** The viewers sheet's list content, as it hands its arguments on: LazyListBuilder, the story's viewers as lazy rows. */
@Suppress("UNCHECKED_CAST")
fun ViewersListContent(
    now: Long, haptics: a4.a_2, selected: ChannelStoryView?, viewers: List<*>, onDismissMenu: Function0<*>,
    onRowClick: Function1<*, *>, onHide: Function1<*, *>, onOther: Function2<*, *, *>, menuHaptics: app.haptics.HapticFeedback,
    busy: Boolean, showClaims: Boolean,
) = LazyListBuilder(
    now, haptics, selected, viewers as List<ChannelStoryView>, onDismissMenu as kotlin.jvm.functions.Function0<Unit>,
    onRowClick as kotlin.jvm.functions.Function1<ChannelStoryView, Unit>, onHide as kotlin.jvm.functions.Function1<ChannelStoryView, Unit>,
    onOther as kotlin.jvm.functions.Function2<Any?, Any?, Unit>, menuHaptics, busy, showClaims,
)

/** Where ViewCountProducer looks up the viewers' profiles: the viewers flow's own scope. */
typealias DelayAction = CoroutineScope

val ChannelStoryView.id: String get() = viewerUid

val ChannelStoryView.createdAt: Long get() = viewedAtMillis

/** The viewers list's item keys: a viewer's uid. */
class ChannelKeyLambda private constructor() : (ChannelStoryView) -> Any {
    override fun invoke(viewer: ChannelStoryView): Any = viewer.viewerUid

    companion object {
        @JvmField val INSTANCE = ChannelKeyLambda()
    }
}

/** A list's item key by index: [key] of the item there. */
class ItemsWrapper(private val items: List<ChannelStoryView>, private val kind: Int, private val key: (ChannelStoryView) -> Any) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/** A story channel as the posting-channel picker (ItemSelector) names it. */
typealias ChannelEntry = StoryChannel

/** A list's content type by index: the viewers' rows are all of one type. Numbered: ChannelEntry is the story channel. */
class ChannelEntry2(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** A viewer's row tapped: a touch of haptics, then [action] with the viewer. */
class ChannelClickAction(
    private val haptics: a4.a_2,
    private val action: kotlin.jvm.functions.Function1<ChannelStoryView, Unit>,
    private val item: ChannelStoryView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        action(item)
    }
}

/** The viewers list's row pieces: the viewer's picture, name and when they viewed. */
object StoryListItems {
    fun ChannelAvatar(viewer: ChannelStoryView, sizeDp: Float, modifier: Modifier?, composer: x2.s_2, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, changed) {
            Box(Modifier.size(sizeDp.dp).clip(CircleShape).background(Color(0xFF3390EC)), contentAlignment = Alignment.Center) {
                Text(title(viewer).take(1).uppercase(), color = Color.White)
                viewer.avatarUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(sizeDp.dp)) }
            }
        }

    fun title(viewer: ChannelStoryView): String = viewer.displayName.ifBlank { viewer.username.ifBlank { "Viewer" } }

    fun relativeTime(at: Long, now: Long): String = formatStoryTime(at, now)
}

/**
 * A viewer's row menu in the viewers sheet: hide the owner's stories from that viewer
 * ([onHide]); off while a change runs ([busy]).
 */
class ChannelActionsMenu(
    private val haptics: app.haptics.HapticFeedback,
    private val showClaims: Boolean,
    private val selected: ChannelStoryView?,
    private val item: ChannelStoryView,
    private val busy: Boolean,
    private val onHide: kotlin.jvm.functions.Function1<ChannelStoryView, Unit>,
    private val onOther: kotlin.jvm.functions.Function2<Any?, Any?, Unit>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        ComposeBridge.call(composer as Composer, changed as Int) {
            DropdownMenuItem(
                text = { Text("Hide my stories from ${StoryListItems.title(item)}", color = Color.White) },
                enabled = !busy,
                onClick = {
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    onHide(item)
                },
            )
        }
    }
}

/**
 * The views of a story as they come (ViewCountProducer): each snapshot of its views becomes the
 * list of viewers with their profiles (MediaFetchProducer, each viewer once), sent unless a newer
 * snapshot came meanwhile ([latest]).
 */
class TransactionListener(
    private val kind: Int,
    private val lookups: DelayAction,
    private val producer: ProducerScope<List<Any>>,
    private val latest: Ref.LongRef,
    private val repository: StoryRepository,
) : SnapshotListener {
    override fun onEvent(value: Any?, error: FirestoreException?) {
        if (error != null) {
            producer.close()
            return
        }
        val snapshot = value as QuerySnapshot? ?: return
        val generation = synchronized(latest) { ++latest.element }
        val views = snapshot.documents.mapTo(ArrayList()) {
            ChannelStoryView(it.id, it.getTimestamp("viewedAt")?.toDate()?.time ?: 0L, "", "", null)
        }
        @Suppress("UNCHECKED_CAST")
        val sink = producer as ProducerScope<Any?>
        lookups.launch { MediaFetchProducer(views, generation, latest, repository, sink).produce(this) }
    }
}

/** The viewers of a story, each once (the first of a viewer's views counts). */
fun uniqueViewers(viewers: List<Any?>): List<ChannelStoryView> =
    viewers.filterIsInstance<ChannelStoryView>().distinctBy { it.viewerUid }
