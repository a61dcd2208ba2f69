package app.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.feed.AsyncImage
import x2.ComposeBridge

/**
 * The stories screen's state helpers that its lambdas (Java and Kotlin) call by the facade name
 * StoriesScreenKt: Boolean flags held in plain states, and the viewer's scale/progress floats.
 */
object StoriesScreenKt {
    /** The flag a Boolean state holds. */
    @JvmStatic
    fun readFlagValue(state: State<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun writeFlag(state: MutableState<*>, value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }

    /** Sets the story page's scale (the zoom/dismiss animation writes it every frame). */
    @JvmStatic
    fun setScaleValue(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /** Sets the drag/progress offset of the story page. */
    @JvmStatic
    fun setProgressValue(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /**
     * The bars across the top of a story page: one per story of the channel ([count]); those
     * before [index] are full, the one at [index] fills with the progress [state] holds (0..1),
     * the rest are empty.
     */
    @JvmStatic
    fun storyProgress(index: Int, count: Int, state: State<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) { StoryProgressBar(count, index, state) }
    }

    /**
     * A story page's media (DeferredComposable kind 0 restarts it), drawn plainly from its arguments: the cached
     * media's source (else [fileUrl]) placed by [composition] (aspect, scale, rotation, offset). A loaded image goes
     * to [onResult] and a failed load to [onError]; a tap while [enabled] runs [onTap], [onClose] is shown while
     * [expanded].
     */
    @JvmStatic
    fun storyMedia(
        fileUrl: String, cachedMedia: StoryCachedMedia?, enabled: Boolean, expanded: Boolean, composition: StoryMediaComposition,
        onResult: Function1<Any?, *>, onError: Function1<Any?, *>, onTap: Function0<*>, onClose: Function0<*>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, 0) {
        Box(Modifier.fillMaxSize().clickable(enabled = enabled) { onTap.invoke() }, contentAlignment = Alignment.Center) {
            AsyncImage(
                model = cachedMedia?.imageModel?.uri ?: fileUrl, contentDescription = null,
                modifier = Modifier.fillMaxWidth()
                    .then(if (composition.aspectRatio > 0f) Modifier.aspectRatio(composition.aspectRatio) else Modifier)
                    .graphicsLayer(
                        scaleX = composition.scale, scaleY = composition.scale, rotationZ = composition.rotation,
                        translationX = composition.offsetX, translationY = composition.offsetY,
                    ),
                onSuccess = { onResult.invoke(it) }, onError = { onError.invoke(it) },
            )
            if (expanded) Text("Close", Modifier.align(Alignment.TopEnd).padding(12.dp).clickable { onClose.invoke() }, color = Color.White)
        }
    }

    /**
     * The viewers sheet of an own story (ContentLambda3 variant 0 restarts it; StoryScreenContent2 calls it as
     * StoryViewersSheet with the same values): a bottom sheet over the story with ViewersSheetContent, as the viewer
     * draws it, for [viewers] at [now]: [selected] is the viewer whose row menu is open, [busy] while a change runs,
     * [showClaims] as ViewersSheetContent's last value. [onDismissSheet] closes the sheet, [onRowClick] opens a row's
     * menu, [onDismissMenu] closes it, [onHide] and [onPick] are the menu's actions (onPick with the viewer and
     * [contact], as ActionRunner kind 1 calls it).
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic
    fun storiesScreen(
        viewers: List<*>, now: Long, selected: ChannelStoryView?, contact: app.emoji.SavedContact?, busy: Boolean,
        showClaims: Boolean, onDismissSheet: Function0<*>, onRowClick: Function1<*, *>, onDismissMenu: Function0<*>,
        onHide: Function1<*, *>, onPick: Function2<*, *, *>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val haptics = a4.HapticJoin.wrap(androidx.compose.ui.platform.LocalHapticFeedback.current)
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = { onDismissSheet.invoke() }, containerColor = Color(0xFF17212B)) {
            Column {
                val content = ViewersSheetContent(
                    now, haptics, selected, viewers, onDismissMenu, onRowClick, onHide, onPick, haptics, busy, showClaims,
                )
                ComposeBridge.Lowered { c: x2.s_2, ch: Int -> content(t1.z_2, c, ch) }
            }
        }
    }

    /** The viewers sheet under the name StoryScreenContent2 calls it by: [storiesScreen]. */
    @JvmStatic
    fun StoryViewersSheet(
        viewers: List<*>, now: Long, selected: ChannelStoryView?, contact: app.emoji.SavedContact?, busy: Boolean,
        showClaims: Boolean, onDismissSheet: Function0<*>, onRowClick: Function1<*, *>, onDismissMenu: Function0<*>,
        onHide: Function1<*, *>, onPick: Function2<*, *, *>, composer: Composer, changed: Int,
    ) = storiesScreen(viewers, now, selected, contact, busy, showClaims, onDismissSheet, onRowClick, onDismissMenu, onHide, onPick, composer, changed)

    /** A viewer's picture in the viewers sheet (SliderLambda restarts it): StoryListItems.ChannelAvatar. */
    @JvmStatic
    fun StoryViewerItem(viewer: ChannelStoryView, sizeDp: Float, modifier: l3.r_2?, composer: x2.s_2, changed: Int, defaults: Int) =
        StoryListItems.ChannelAvatar(viewer, sizeDp, modifier, composer, changed, defaults)

    /**
     * The story feed on home: the channels among [channels] (and the account's own) that have
     * stories [uid] may see, each in a ring that is bright while it holds a story not seen yet.
     * A tap opens that channel's stories at its first unseen one (the first when all are seen).
     * While the account can post to a channel ([postingChannels]' own channels, as the feed finds
     * them), the row starts with Add story: a photo or video picked is published to the chosen one.
     */
    @Composable
    @JvmStatic
    fun StoryFeed(uid: String?, channels: List<StoryChannel>, postingChannels: PostingChannelsHolder? = null) {
        val context = LocalContext.current
        val repository = remember(uid) { StoryRepository(context) }
        val posting = postingChannels ?: remember(repository) { PostingChannelsHolder(uid.orEmpty(), repository, emptyList<Any>()) }
        val feed = remember(repository, channels, posting) { repository.storyFeed(channels, posting) }
        val emitted by feed.collectAsState(emptyList())
        val own = (posting.ownChannelsFlow.value as List<*>).filterIsInstance<StoryChannel>()
        val publish = rememberStoryPublisher(repository, own)
        // The channel and story the viewer shows, null while it is closed.
        val opened = remember { mutableStateOf<Pair<String, String>?>(null) }
        val groups = emitted.filter { it.stories.isNotEmpty() }
        opened.value?.let { (channelId, storyId) -> StoriesScreen(groups, channelId, storyId, repository) { opened.value = null } }
        if (groups.isEmpty() && own.isEmpty()) return
        val anyNew = groups.any { group -> group.stories.any { it.id !in group.seenIds } }
        val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
        LazyRow(
            Modifier.fillMaxWidth().padding(vertical = 8.dp).semantics {
                contentDescription = "View channel stories. ${groups.size} channels. ${if (anyNew) "New stories." else "All stories viewed."}"
            },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (own.isNotEmpty()) item(key = "add-story") {
                Column(Modifier.width(64.dp).clickable { publish(false) }, horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(Modifier.size(56.dp).clip(CircleShape).background(Color(0xFF3390EC)), contentAlignment = Alignment.Center) {
                        Text("+", color = Color.White, style = MaterialTheme.typography.titleLarge)
                    }
                    Text("Add story", maxLines = 1, style = MaterialTheme.typography.labelSmall)
                }
            }
            if (own.isNotEmpty()) item(key = "story-camera") {
                Column(Modifier.width(64.dp).clickable { publish(true) }, horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(Modifier.size(56.dp).clip(CircleShape).background(Color(0xFF3390EC)))
                    Text("Story camera", maxLines = 1, style = MaterialTheme.typography.labelSmall)
                }
            }
            items(groups, key = { it.channel.id }) { group ->
                val unseen = group.stories.any { it.id !in group.seenIds }
                Column(
                    Modifier.width(64.dp).clickable {
                        val start = group.stories.firstOrNull { it.id !in group.seenIds } ?: group.stories.first()
                        opened.value = group.channel.id to start.id
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        Modifier.size(56.dp).drawBehind {
                            // The ring: green to cyan while a story is unseen, else grey.
                            val stroke = 2.dp.toPx()
                            val brush = if (unseen) Brush.linearGradient(listOf(Color(0xFF3ED978), Color(0xFF35CBE0)))
                            else Brush.linearGradient(List(2) { Color(if (dark) 0xFF7D8792 else 0xFFADB3B9) })
                            drawCircle(brush, radius = size.minDimension / 2f - stroke / 2f, style = Stroke(stroke))
                        },
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(Modifier.size(48.dp).clip(CircleShape).background(Color(0xFF3390EC)), contentAlignment = Alignment.Center) {
                            Text(group.channel.name.take(1).uppercase(), color = Color.White)
                            group.channel.avatarUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.fillMaxSize()) }
                        }
                    }
                    Text(group.channel.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

/** The progress bars of a story page (see storyProgress). */
@Composable
fun StoryProgressBar(count: Int, index: Int, state: State<*>) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        repeat(count) { i ->
            val fill = when {
                i < index -> 1f
                i == index -> ((state.value as? Number)?.toFloat() ?: 0f).coerceIn(0f, 1f)
                else -> 0f
            }
            Box(Modifier.weight(1f).height(2.dp).clip(RoundedCornerShape(1.dp)).background(Color.White.copy(alpha = 0.35f))) {
                Box(Modifier.fillMaxHeight().fillMaxWidth(fill).background(Color.White))
            }
        }
    }
}
