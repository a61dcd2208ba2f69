/*
 * Runs one of twelve small UI actions, chosen by the `kind` code, each time the `ActionThunk` is
 * called with no arguments. The constructors place up to three values into the `first`, `second`
 * and `third` slots, and `invoke` casts them back to the types its branch expects. Most branches
 * write Compose-style state, call a stored callback, or launch a download on the IO dispatcher and
 * return Unit. Kind 3 returns a list position. Kind 11 returns a `TraceResult`, and kind 10
 * temporarily re-points a `Composer` at another change list and reader.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.changes.ChangeList
import app.changes.EntryLookup
import app.download.DownloadKind
import app.download.FullscreenMediaItem
import app.download.FullscreenMediaLoadState
import app.download.PlayableVideoState
import app.haptic.HapticFeedback
import app.state2.Anchor
import app.state2.Composer
import app.state2.ContentReference
import app.state2.IntState
import app.state2.MutableState
import app.state2.SlotReader
import app.state2.SlotWriter
import app.state2.changeListWriter
import app.state2.composeContent
import app.state2.nodeCountOverrides
import app.state2.providerUpdates
import app.state2.reader
import app.story.ChatTaskLambda
import app.story.CoroutineTasks2
import app.trace.TraceEntry
import app.trace.TraceResult
import app.trace.collectEntries
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActionThunk : Function0<Any?> {
    /**
     * Selects the branch in invoke; any value other than 0 through 11 falls through to the haptic
     * branch.
     */
    val kind: Int
    /**
     * What each slot holds depends on kind, so a caller must fill the slots in the exact order its
     * branch casts them.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameter order is first, third, second, so a caller's second positional state lands in
     * the `third` slot.
     */
    constructor(first: Any?, third: MutableState<Any?>, second: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Fixes kind 10 and stores composer, change list and reader; the content reference is accepted
     * but not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(composer: Composer, changeList: ChangeList, reader: SlotReader, reference: ContentReference) {
        this.kind = 10
        this.first = composer
        this.second = changeList
        this.third = reader
    }

    /**
     * Fixes kind 3, placing selection in `first`, rows in `third` and the header flag in `second`
     * to match branch 3's casts.
     */
    constructor(rows: MutableState<Any?>, selection: MessageSelection?, headerShown: MutableState<Any?>) {
        this.kind = 3
        this.third = rows
        this.first = selection
        this.second = headerShown
    }

    /**
     * Returns Unit for most kinds, an Int? position for kind 3 and a `TraceResult` for kind 11.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // The flag in `third` is cleared before the callback runs, so the callback already
                // sees it as false.
                val callback = first as (Any?) -> Any?
                (third as MutableState<Any?>).value = false
                callback.invoke(second)
                return Unit
            }
            1 -> {
                val channelCount = first as IntState
                val error = third as MutableState<Any?>
                val step = second as MutableState<Any?>
                // With a count of 2 the error is cleared and the step advances to channel details;
                // with 3 or more the error is set and the step stays where it was.
                if (channelCount.intValue >= 3) {
                    error.value = "Free accounts can create up to 3 channels"
                } else {
                    error.value = null
                    step.value = ChannelSettingsScreen.ChannelDetails
                }
                return Unit
            }
            2 -> {
                (first as (Any?, Any?) -> Any?).invoke(second, (third as MutableState<Any?>).value)
                return Unit
            }
            3 -> {
                val rows = third as MutableState<Any?>
                val selection = first as MessageSelection?
                val headerShown = second as MutableState<Any?>
                // Linear search for the first row whose id equals the selection's id; a null
                // selection is compared as a null id.
                val iterator = (rows.value as List<*>).iterator()
                var i = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        i = -1
                        break
                    }
                    if ((iterator.next() as SavedMessageRow).id == selection?.id) {
                        break
                    }
                    i++
                }
                // A match at index 2 yields 3 when the header flag is set and 2 when it is not; no
                // match yields null.
                val position: Int? = if (i < 0) null else i
                // Shift by one row when the header is shown.
                return if (position != null) (if (ChatStateHelpers.isFlagSet(headerShown)) 1 else 0) + position else null
            }
            4 -> {
                val savedOutgoingText = first as SavedOutgoingText
                val pending = third as MutableState<Any?>
                val other = second as MutableState<Any?>
                val current = pending.value as SavedOutgoingText?
                if (current?.messageId == savedOutgoingText.messageId) {
                    pending.value = null
                    other.value = null
                }
                return Unit
            }
            5 -> {
                val items = first as MutableList<*>
                val index = second as IntState
                val selected = third as IntState
                // An empty list is left alone, but both int states are still reset to -1.
                if (!items.isEmpty()) {
                    items.removeAt(items.lastIndex)
                }
                setIntState(-1, index)
                setSelectedIndex(-1, selected)
                return Unit
            }
            6 -> {
                val cancelled = first as AtomicBoolean
                val isCancelled = third as MutableState<Any?>
                val conversionJob = second as MutableState<Any?>
                // Later calls are no-ops once the flag is set; the AtomicBoolean carries the
                // cancellation to code that does not read Compose state.
                if (!(isCancelled.value as Boolean)) {
                    isCancelled.value = true
                    cancelled.set(true)
                    (conversionJob.value as Job?)?.cancel(CancellationException("GIF conversion cancelled"))
                }
                return Unit
            }
            7 -> {
                val callback = first as (Any?) -> Any?
                setIntState(-1, third as IntState)
                callback.invoke(second)
                return Unit
            }
            8 -> {
                val playableVideoState = first as PlayableVideoState
                val busy = third as MutableState<Any?>
                val visible = second as MutableState<Any?>
                // Busy is set before the download is cancelled, and the view is hidden after.
                busy.value = true
                playableVideoState.cancelDownload.invoke()
                visible.value = false
                return Unit
            }
            9 -> {
                val fullscreenMediaItem = first as FullscreenMediaItem
                val context = second as Context
                val loadState = (third as MutableState<Any?>).value as FullscreenMediaLoadState
                // Uses the load state's source first, then the local URL, then the remote one; if
                // all three are null, nothing happens and no toast is shown.
                val url = loadState.source ?: fullscreenMediaItem.localUrl ?: fullscreenMediaItem.remoteUrl
                if (url != null) {
                    if (fullscreenMediaItem.type == DownloadKind.VIDEO) {
                        // 0 is `Toast.LENGTH_SHORT`.
                        Toast.makeText(context, "Downloading video\u2026", 0).show()
                        // ChatTaskLambda's kind 22 (saveVideoToGallery) reads the context from its fifth slot and
                        // the url from its sixth.
                        CoroutineScope(Dispatchers.IO).launch(block = ChatTaskLambda(null, null, context, url, 22) as suspend CoroutineScope.() -> Unit)
                    } else {
                        Toast.makeText(context, "Downloading image\u2026", 0).show()
                        // Every non-video item type takes this image path, with the url and
                        // context passed to `CoroutineTasks2`.
                        CoroutineScope(Dispatchers.IO).launch(block = CoroutineTasks2(url, context, null))
                    }
                }
                return Unit
            }
            10 -> {
                val composer = first as Composer
                val changeList = second as ChangeList
                val rootGroup = third as SlotReader
                // Swaps in the given change list, clears the node-count overrides and provider
                // updates, points the reader at `third` and turns off implicit root start. The
                // nested finally blocks then restore each value in reverse order, even when
                // `composeContent` throws.
                val writer = composer.changeListWriter
                val savedChangeList = writer.changeList
                try {
                    writer.changeList = changeList
                    val savedGroupReader = composer.reader
                    val savedNodeCounts = composer.nodeCountOverrides
                    val savedProviderUpdates = composer.providerUpdates
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        composer.reader = rootGroup
                        val savedImplicitRootStart = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            composer.composeContent(null, null)
                            // The call above is not expected to return normally.
                            throw NullPointerException()
                        } finally {
                            writer.implicitRootStart = savedImplicitRootStart
                        }
                    } finally {
                        composer.reader = savedGroupReader
                        composer.nodeCountOverrides = savedNodeCounts
                        composer.providerUpdates = savedProviderUpdates
                    }
                } finally {
                    writer.changeList = savedChangeList
                }
            }
            11 -> {
                val anchor = first as Anchor?
                val content = second as SlotWriter
                val lookup = third as EntryLookup
                if (anchor != null) {
                    // Moves the writer from its current group to the anchor's group: with anchor
                    // index 12 and current group 5, it advances by 7. A null anchor keeps the
                    // current group.
                    content.advanceBy(content.anchorIndex(anchor) - content.currentGroup)
                }
                val group = content.currentGroup
                var lastGroup: Int? = null
                // Collects trace entries starting at the writer's current group.
                val entries = collectEntries(content, null, group, null)
                val lastEntry = entries.lastOrNull()
                if (lastEntry != null) {
                    lastGroup = lastEntry.group
                }
                // Entries from the lookup that follow the last collected group; with no collected
                // entries the lookup receives null.
                var following = lookup.entriesAfter(lastGroup)
                if (lastGroup != null && following.isNotEmpty()) {
                    val head = following.first()
                    val rest = following.drop(1)
                    // The first following entry is replaced by one that keeps its key, has a null
                    // middle value and is tied to the last collected group, so the two lists join
                    // at that group.
                    following = listOf(TraceEntry(head.key, null, lastGroup)) + rest
                }
                return TraceResult(entries + following)
            }
            else -> {
                val hapticFeedback = first as HapticFeedback
                val triggered = third as MutableState<Any?>
                val action = second as MutableState<Any?>
                // Feedback is performed on every call, but the stored action runs only on the
                // first call, while `triggered` is still false.
                hapticFeedback.performHapticFeedback(9)
                if (!(triggered.value as Boolean)) {
                    triggered.value = true
                    (action.value as () -> Any?).invoke()
                }
                return Unit
            }
        }
    }
}
