/*
 * Shows a full-screen story viewer in a dialog. It finds the channel group and story to show from
 * two remembered id states, and closes itself at once if either can't be resolved. All per-story
 * state and effects are keyed on a "channelId/storyId" string, so moving to another story resets
 * them. Moving between stories goes through next and previous, which step within the group and
 * otherwise pass a group index to IndexedAction. Over the MediaItemPlayerContent page it layers
 * the owner's viewers sheet, a hide-from-viewer confirmation and a delete confirmation; each of
 * these sets busy while its repository call runs.
 */
package app.story

import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.state2.FloatState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The story viewer over home: [groups] as the feed gave them, opened at [storyId] of channel
 * [channelId]. Each story runs StoryProgressJob (marked seen, its view recorded, images shown for 5 s),
 * then the next plays, the next channel's after the last; a tap on the left third goes back, a drag
 * down (or the page's close) leaves. The page is MediaItemPlayerContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoriesScreen(groups: List<ChannelStoryGroup>, channelId: String, storyId: String, repository: StoryRepository, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The channel and story shown, by id; a group page (IndexedAction kind 0) sets both and ends the viewer past the last group.
    val activeGroup = remember { x2.MutableStateJoin<Any?>(channelId) }
    val activeStory = remember { x2.MutableStateJoin<Any?>(storyId) }
    // indexOfFirst gives -1 for a channel missing from groups, and coerceAtLeast(0) turns that
    // into the first group; only an empty groups list leaves group null.
    val groupIndex = groups.indexOfFirst { it.channel.id == activeGroup.value }.coerceAtLeast(0)
    val group = groups.getOrNull(groupIndex)
    // An unknown story id falls back to the group's first story, e.g. stories [a, b, c] with
    // active id "z" shows a.
    val storyIndex = group?.stories?.indexOfFirst { it.id == activeStory.value }?.coerceAtLeast(0) ?: 0
    val story = group?.stories?.getOrNull(storyIndex)
    // This is reached only when groups or the group's stories are empty. The function returns
    // before the dialog, and onDismiss runs from an effect rather than during composition.
    if (group == null || story == null) {
        LaunchedEffect(Unit) { onDismiss() }
        return
    }
    val page = IndexedAction(ArrayList(groups), 0, activeGroup, activeStory, onDismiss)
    // The Int argument is ignored. From the last story, e.g. index 2 of 3, control passes to page
    // with the next group index, which can equal groups.size.
    val next: (Int) -> Unit = {
        if (storyIndex < group.stories.lastIndex) activeStory.value = group.stories[storyIndex + 1].id else page(groupIndex + 1)
        Unit
    }
    // On the first story of the first group neither branch runs, so a back tap does nothing.
    val previous = {
        if (storyIndex > 0) activeStory.value = group.stories[storyIndex - 1].id else if (groupIndex > 0) page(groupIndex - 1)
        Unit
    }
    // For example "c1/s7". Every remember(key) below starts fresh for a new story: progress at 0,
    // no media, no error.
    val key = "${story.channelId}/${story.id}"
    val progress = remember(key) { FloatState(0f) }
    // This is remembered without the key and reassigned on every composition, so the running
    // progress job always calls the latest next, which captures the current indices.
    val onProgress = remember { x2.MutableStateJoin<Any?>(null) }
    onProgress.value = { _: Int -> next(1) }
    val loaded = remember(key) { mutableStateOf(false) }
    val error = remember(key) { mutableStateOf<String?>(null) }
    val media = remember(key) { mutableStateOf<StoryMediaSource?>(null) }
    val retry = remember(key) { mutableIntStateOf(0) }
    // busy, deleting and menu are not keyed, so they keep their values when the shown story
    // changes.
    val busy = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    val menu = remember { mutableStateOf(false) }
    // The page's downward drag offset in pixels; the drag handler never lets it go below 0.
    val drag = remember { Animatable(0f) }
    // The owner sees who viewed the story; a tap on that row opens the viewers sheet.
    val owner = story.authorUid == repository.uid || group.channel.isOwner
    // Non-owners get a flow holding one empty list, so no viewers query runs. The list also starts
    // empty until the first emission.
    val viewers = remember(key, owner) { if (owner) repository.storyViewers(story) else kotlinx.coroutines.flow.flowOf(emptyList()) }.collectAsState(emptyList())
    val viewerNames = remember(key) { derivedStateOf { viewers.value.map { StoryListItems.title(it) } } }
    val sheet = remember(key) { mutableStateOf(false) }
    val selectedViewer = remember(key) { mutableStateOf<ChannelStoryView?>(null) }
    // The viewer the owner is asked about hiding the stories from.
    val hiding = remember(key) { mutableStateOf<ChannelStoryView?>(null) }
    // The job gets this effect's scope, so it is cancelled when the story changes or the viewer
    // leaves composition.
    LaunchedEffect(key) {
        StoryProgressJob(story, true, repository, story.authorUid == repository.uid, this, progress, onProgress).run()
    }
    // A video story goes on when its player reaches the end (the page's expanded state, as the player sets it).
    val videoEnded = remember(key) { mutableStateOf(false) }
    // Keyed on the flag's value, this effect runs again when the flag becomes true; each story
    // gets its own false flag.
    LaunchedEffect(videoEnded.value) { if (videoEnded.value) next(1) }
    // This effect runs again whenever retry is incremented, clearing the old error first. A null
    // message still sets a non-null empty error.
    LaunchedEffect(key, retry.intValue) {
        error.value = null
        try {
            media.value = StoryMediaSource(repository.loadStoryMedia(story))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message.orEmpty()
        }
    }
    // The dialog's own dismiss request, such as back, closes the whole viewer.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        // The page covers the screen: the dialog's window gets no dim, no background and the full size.
        val view = LocalView.current
        SideEffect { ViewWindowDimmer(view, 0).invoke() }
        // The pointerInput blocks are keyed on the story, so their handlers restart with the
        // current previous and next. A tap with x below width/3 goes back, e.g. below 360 on a
        // 1080-pixel-wide page.
        BoxWithConstraints(
            Modifier.fillMaxSize()
                .pointerInput(key) { detectTapGestures { if (it.x < size.width / 3f) previous() else next(1) } }
                .pointerInput(key) {
                    // A drag adds its amount and is clamped at 0, so dragging up cannot lift the
                    // page. On release, a drag past a quarter of the height closes the viewer (600
                    // on a 2400-pixel page); otherwise the page animates back to 0.
                    detectVerticalDragGestures(
                        onDragEnd = { scope.launch { if (drag.value > size.height / 4f) onDismiss() else drag.animateTo(0f) } },
                        onVerticalDrag = { _, amount -> scope.launch { drag.snapTo((drag.value + amount).coerceAtLeast(0f)) } },
                    )
                },
        ) {
            val page = MediaItemPlayerContent(
                drag, null, remember { mutableStateOf(false) }, remember { mutableFloatStateOf(0f) }, remember { mutableFloatStateOf(0f) },
                remember { mutableFloatStateOf(1f) }, key, remember { mutableStateOf<String?>(null) }, remember { mutableFloatStateOf(1f) },
                story, false, loaded, progress, videoEnded, error, group, owner,
                media, retry, remember { mutableStateOf(false) }, context, storyIndex, onDismiss, remember { mutableLongStateOf(System.currentTimeMillis()) },
                menu, busy, scope, repository, deleting, sheet, viewerNames, sheet,
            )
            with(page) { invoke() }
        }
        // The sheet is composed only while sheet is true. Dismissing it also clears the selected
        // viewer.
        if (sheet.value) {
            val haptics = a4.HapticJoin.wrap(LocalHapticFeedback.current)
            ModalBottomSheet(onDismissRequest = { sheet.value = false; selectedViewer.value = null }, containerColor = Color(0xFF17212B)) {
                Column {
                    // Choosing hide clears the selected viewer and puts the viewer in hiding,
                    // which brings up the confirmation below.
                    val content = ViewersSheetContent(
                        System.currentTimeMillis(), haptics, selectedViewer.value, viewers.value, { selectedViewer.value = null },
                        { viewer: ChannelStoryView -> selectedViewer.value = viewer },
                        { viewer: ChannelStoryView ->
                            selectedViewer.value = null
                            hiding.value = viewer
                        },
                        { _: Any?, _: Any? -> }, haptics, busy.value, false,
                    )
                    x2.ComposeBridge.Lowered { composer, changed -> content(t1.z_2, composer, changed) }
                }
            }
        }
        // hiding is cleared before the call starts, so the dialog closes at once while busy covers
        // the page.
        hiding.value?.let { viewer ->
            AlertDialog(
                onDismissRequest = { hiding.value = null },
                title = { x2.ComposeBridge.Lowered { composer, changed -> ChatPreviewText(viewer, 0).invoke(composer, changed) } },
                confirmButton = {
                    TextButton(onClick = {
                        hiding.value = null
                        busy.value = true
                        scope.launch(Dispatchers.Main) {
                            // As the first commit's hide (AppTaskContinuation kind 2): told in a toast either way.
                            try {
                                // This runs on Main, so the toasts can be shown directly. busy is
                                // reset in finally on success and on failure, while a cancellation
                                // is rethrown without a toast.
                                repository.hideStory(story.channelId, viewer.viewerUid)
                                Toast.makeText(context, "Stories hidden from ${ContactNames.displayName(viewer)}.", Toast.LENGTH_SHORT).show()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Toast.makeText(context, "Couldn't update story privacy.", Toast.LENGTH_SHORT).show()
                            } finally {
                                busy.value = false
                            }
                        }
                    }) { Text("Hide") }
                },
                dismissButton = { TextButton(onClick = { hiding.value = null }) { Text("Cancel") } },
            )
        }
        // Shown while deleting is true. This is set from StoryOwnerMenuItems's delete item.
        if (deleting.value) {
            AlertDialog(
                onDismissRequest = { deleting.value = false },
                // The first commit's words for it (ContentLambda kinds 16 and 17, out with that pool's other kinds).
                title = { Text("Delete Story") },
                text = { Text("Are you sure you want to delete this story?") },
                confirmButton = {
                    TextButton(onClick = {
                        deleting.value = false
                        busy.value = true
                        scope.launch(Dispatchers.Main) {
                            try {
                                repository.deleteStory(story)
                                // The viewer closes only after the delete succeeds; on failure it
                                // stays open and shows a toast.
                                onDismiss()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Toast.makeText(context, "Couldn't delete story", Toast.LENGTH_SHORT).show()
                            } finally {
                                busy.value = false
                            }
                        }
                    }) { Text("Delete", color = Color(0xFFEC6D79)) }
                },
                dismissButton = { TextButton(onClick = { deleting.value = false }) { Text("Cancel") } },
            )
        }
    }
}
