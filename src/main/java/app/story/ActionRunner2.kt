/*
 * Packs many small callbacks into one Function0 class. The integer tag picks a branch in invoke,
 * and the two untyped fields, target and argument, carry whatever that branch casts them to. A
 * caller builds an instance with the general constructor or one of the three typed ones, then
 * calls it with no arguments, and each call reruns the chosen branch against the same pair of
 * objects. The branches cover text selection and links, layout and drawing nodes, slot-table
 * searches, coroutine launches, navigation, call chat and clipboard copying. Most act for their
 * side effect and return Unit, and a tag paired with objects of the wrong class fails with
 * ClassCastException only when invoke runs.
 */
package app.story

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.view.textclassifier.TextClassification
import android.widget.Toast
import app.prefs.ActionHandler
import app.prefs.LauncherBridge
import app.prefs.PredictiveBackCallback
import app.bringintoview.BringIntoViewNode
import app.call.ConferenceMessage
import app.call.ConferenceManager
import app.call.ConferenceParticipant
import app.call.ConferenceState
import app.call.ConferenceStatus
import app.firestore.ListenerRegistration
import app.focus.FocusManager
import app.geometry.Offsets
import app.geometry.PackedOffset
import app.gesture.GestureEvent
import app.gesture.GestureHandler
import app.intents.PendingIntentLauncher
import app.compose.lambdas.LayoutCoordinates
import app.layout.LocalKeys
import app.media.AppUpdateInfo
import app.modifier.ModifierNode
import app.modifier.OutlineNode
import app.navhost.BackStackController
import app.navhost.BackStackHost
import app.navigation2.NavOptionsLambda
import app.node.NodeDrawScope
import app.node.ValueResolver
import app.platform.UriOpener
import app.profile.CountryItem
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import app.slots.CompositionHandle
import app.slots.SlotLocation
import app.slots.SlotPaths
import app.slots.SlotTrace
import app.state2.FloatState
import app.state2.IntState
import app.state2.MutableState
import app.state2.ObserverHolder
import app.state2.SlotGroups
import app.text.LinkTarget
import app.text.StyledText
import app.text.TextAnnotation
import app.text.TextRanges
import app.text.UrlLink
import app.textfield.FieldValue
import app.textinput.SelectionHandle
import app.textinput.TextTransformHolder
import app.textinput.TransformScope
import app.textselection.SelectionController
import app.tint.Tint
import app.tint.TintNode
import app.units.IntSize
import app.units.PixelOffset
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.webrtc.DataChannel
import java.nio.ByteBuffer
import java.util.UUID

class ActionRunner2 : Function0<Any?> {
    /**
     * Selects the branch that invoke runs. Values 0 to 28 have their own branches, and every other
     * value falls through to the clipboard-copy branch.
     */
    @JvmField
    val tag: Int
    /**
     * First operand of the chosen branch. Together with argument it is the only state an instance
     * holds, and neither reference changes after construction, though branches may mutate the
     * objects they point to.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(tag: Int, target: Any?, argument: Any?) {
        // The general constructor does not check that the tag matches the classes of target and
        // argument; that mismatch only surfaces inside invoke.
        this.tag = tag
        this.target = target
        this.argument = argument
    }

    constructor(holder: TextTransformHolder?, annotation: TextAnnotation, opener: UriOpener) {
        // Fixes tag 6, so invoke treats the annotation as the link holder and the opener as the
        // way to open it.
        this.tag = 6
        this.target = annotation
        this.argument = opener
    }

    public constructor(context: Context, bridge: LauncherBridge) {
        // Fixes tag 25. The bridge goes into target and the context into argument, which is the
        // order branch 25 reads them in.
        this.tag = 25
        this.argument = context
        this.target = bridge
    }
    public constructor(scope: CoroutineScope, block: suspend () -> Unit) {
        // Fixes tag 20, so invoke launches the block in the given scope.
        this.tag = 20
        this.target = scope
        this.argument = block
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.tag) {
            0 -> {
                val bridge = this.target as LauncherBridge
                bridge.launch(this.argument as Array<String>)
            }
            1 -> {
                val dragging = this.target as MutableState<Boolean>
                val state = this.argument as FloatState
                dragging.value = false
                // Snaps the value to one of two stops: a value of 0.8 becomes 0.94, while 0.5
                // becomes 0.58, and exactly 0.73 counts as the upper side.
                state.floatValue = if (state.floatValue >= 0.73f) 0.94f else 0.58f
            }
            2 -> {
                val onClick = this.target as Function1<Any?, Unit>
                onClick(this.argument as StoryChannel)
            }
            3 -> {
                val localGeneration = (this.target as Ref.LongRef)
                val previousRegistration = (this.argument as ListenerRegistration)
                // The generation counter is bumped before the old listener is removed, so the
                // counter already holds the new generation when removal runs.
                localGeneration.element++
                previousRegistration.remove()
            }
            4 -> {
                val nextValue = this.target as FieldValue
                val current = this.argument as MutableState<FieldValue>
                // The state is replaced only when the selection or the composition differs, so a
                // value that differs in other fields alone leaves the current state untouched.
                if (!TextRanges.same(nextValue.selection, current.value.selection)
                    || nextValue.composition != current.value.composition
                ) {
                    current.value = nextValue
                }
            }
            5 -> {
                val holder = this.target as TextTransformHolder?
                var result = this.argument as StyledText
                // With a null holder the argument text is returned unchanged.
                if (holder != null) {
                    val transforms = holder.transforms
                    val transformed: StyledText?
                    if (transforms.isEmpty()) {
                        transformed = holder.text
                    } else {
                        // Transforms run in list order on one shared scope, so each one sees the
                        // text left by the one before it.
                        val scope = TransformScope(holder.text)
                        val len = transforms.size
                        var i = 0
                        while (i < len) {
                            val fnToRun = transforms[i] as Function1<Any?, Any?>
                            fnToRun.invoke(scope)
                            i++
                        }
                        transformed = scope.text
                    }
                    // The holder stores the transformed text even when it is null, but the
                    // returned value then falls back to the argument text.
                    holder.text = transformed
                    if (transformed != null) {
                        result = transformed
                    }
                }
                return result
            }
            6 -> {
                val annotation = this.target as TextAnnotation
                val opener = this.argument as UriOpener
                val link = annotation.item as LinkTarget
                // Annotations whose target is not a URL link do nothing.
                if (link is UrlLink) {
                    try {
                        opener.open(link.url)
                    } catch (exception: IllegalArgumentException) {
                        // A link that cannot be opened is ignored.
                    }
                }
            }
            7 -> {
                val callback = this.target as Function1<Any?, Unit>
                val info = this.argument as AppUpdateInfo
                callback(info)
            }
            8 -> {
                val handler = this.target as ActionHandler
                val action = this.argument as Function0<Unit>
                handler.action = action
            }
            9 -> {
                val inProgressBack = this.target as PredictiveBackCallback
                val transform = this.argument as suspend (kotlinx.coroutines.flow.Flow<app.backpress.BackEvent>) -> Unit
                inProgressBack.collector = transform
            }
            10 -> {
                val node = this.target as TintNode
                val newTints = this.argument as List<Any?>
                // Only builds a description of the change; the node is not modified.
                return "tints changed. Current: ${node.tints}. New: ${newTints}"
            }
            11 -> {
                val node = this.target as TintNode
                val newTint = this.argument as Tint
                return "fallbackTint changed. Current: ${node.fallbackTint}. New: ${newTint}"
            }
            12 -> {
                val contentHolder = this.target as Ref.ObjectRef<Any?>
                // The lambda is evaluated at invoke time, so the holder gets whatever it returns
                // at that moment.
                val newContent = (this.argument as Function0<Any?>)()
                contentHolder.element = newContent
            }
            13 -> {
                val node = this.target as BringIntoViewNode
                val coordinates = (this.argument as Function0<Any?>)() as LayoutCoordinates
                // The position is rounded to whole pixels before being wrapped.
                return PixelOffset(Offsets.round(node.positionOf(coordinates)))
            }
            14 -> {
                val handler = this.target as GestureHandler
                val event = this.argument as GestureEvent
                handler.onEvent.invoke(event)
            }
            15 -> {
                val context = this.target as Context
                val classification = this.argument as TextClassification
                // The request code comes from the classified text's hash, or 0 when that text is
                // null, so equal texts share a request code.
                val key = classification.text?.hashCode() ?: 0
                val pendingIntent = PendingIntent.getActivity(context, key, classification.intent, 201326592)
                // From API level 34 the intent is sent through PendingIntentLauncher; below that
                // it is sent directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    PendingIntentLauncher.send(pendingIntent)
                } else {
                    pendingIntent.send()
                }
            }
            16 -> {
                val handle = this.target as CompositionHandle
                val wanted = this.argument
                val composition = handle.composition
                val table = composition.slotTable
                // The reader is closed in the finally block even when the search breaks out early
                // or throws.
                val reader = table.openReader()
                var location: SlotLocation? = null
                try {
                    var i = 0
                    // Finds the first group whose data, or one of whose slots, holds the wanted value.
                    search@ while (i < table.groupsSize) {
                        if (reader.hasGroupData(i)) {
                            val data = reader.groupData(i)
                            // A match counts either when the data is the wanted object itself or
                            // when it is an ObserverHolder wrapping that object, by identity in
                            // both cases.
                            if (data === wanted || (data as? ObserverHolder)?.wrapped === wanted) {
                                location = SlotLocation(i, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val start = SlotGroups.dataIndex(i, groups)
                        val nextSibling = i + 1
                        // The slot range of group i ends where the next group's recorded data
                        // begins, or at slotsSize for the last group, so localSize is the count of
                        // slots owned by group i.
                        val end = if (nextSibling < reader.groupsSize) groups[nextSibling * 5 + 4] else reader.slotsSize
                        val localSize = end - start
                        var l = 0
                        while (l < localSize) {
                            val slot = reader.slot(i, l)
                            if (slot === wanted || (slot as? ObserverHolder)?.wrapped === wanted) {
                                location = SlotLocation(i, l)
                                break@search
                            }
                            l++
                        }
                        i = nextSibling
                    }
                } finally {
                    reader.close()
                }
                val found = location
                val trace = if (found != null) {
                    // A fresh reader is opened because the search reader is already closed here.
                    val pathReader = table.openReader()
                    val path = try {
                        SlotPaths.collect(pathReader, found.group, found.slot)
                    } finally {
                        pathReader.close()
                    }
                    // The path to the found slot is followed by the composition's own source
                    // trace.
                    path + composition.sourceTrace()
                } else {
                    // When no group holds the value, the trace is empty.
                    emptyList()
                }
                return SlotTrace(trace)
            }
            17 -> {
                val channel = this.target as Channel<Any?>
                val element = this.argument
                // trySend never suspends, and its result is discarded, so an element that a full
                // or closed channel refuses is dropped.
                channel.trySend(element)
            }
            18 -> {
                val node = this.target as OutlineNode
                val scope = this.argument as NodeDrawScope
                // The outline is rebuilt from the current draw size, layout direction and scope
                // each time this runs.
                node.outline = node.shape.createOutline(scope.drawScope.currentSize(), scope.layoutDirection, scope)
            }
            19 -> {
                val holder = this.target as Ref.ObjectRef<Any?>
                val modifierNode = this.argument as ModifierNode
                holder.element = ValueResolver.resolve(modifierNode, LocalKeys.current)
            }
            20 -> {
                val scope = this.target as CoroutineScope
                val block = this.argument as suspend () -> Unit
                // UNDISPATCHED runs the task on the calling thread until its first suspension
                // point, before invoke returns.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ScopeTask(block, null) as suspend CoroutineScope.() -> Unit
                )
            }
            21 -> {
                val controller = this.target as SelectionController
                // The container width sits in the high 32 bits of this packed size.
                val containerSize = (this.argument as MutableState<IntSize>).value.packed
                val dragPosition = controller.dragPosition()
                // Both coordinates NaN: no position.
                var result = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.packed
                    val text = controller.text()
                    if (text != null && text.text.length != 0) {
                        val handle = controller.draggingHandle.value as SelectionHandle?
                        if (handle != null) {
                            val selection = controller.fieldValue().selection
                            val offset = when (handle) {
                                // The selection packs its start in the high 32 bits and its end in
                                // the low 32 bits; the cursor handle reads the start.
                                SelectionHandle.Cursor, SelectionHandle.SelectionStart -> (selection shr 32).toInt()
                                SelectionHandle.SelectionEnd -> (selection and 0xffffffffL).toInt()
                            }
                            val layoutProxy = controller.inputState?.layoutResult()
                            if (layoutProxy != null) {
                                val fullText = controller.inputState?.content?.text
                                if (fullText != null) {
                                    val transformed = controller.offsetMapping.toTransformed(offset)
                                        .coerceIn(0, fullText.text.length)
                                    val x = Float.fromBits((layoutProxy.toInnerPosition(position) shr 32).toInt())
                                    val layout = layoutProxy.layout
                                    val lines = layout.lines
                                    val line = lines.lineForOffset(transformed)
                                    val left = layout.lineLeft(line)
                                    val right = layout.lineRight(line)
                                    // Taking min and max accepts lines whose left edge lies to the
                                    // right of their right edge.
                                    val clampedX = x.coerceIn(min(left, right), max(left, right))
                                    // With a line from 10 to 200, a drag at x 250 clamps to 200, a
                                    // gap of 50. A container 80 wide allows a gap of 40, so the
                                    // result stays the no-position value, while a container 120
                                    // wide allows 60, so a position is produced. A zero-sized
                                    // container skips the check.
                                    if (IntSize.same(containerSize, 0L)
                                        || !(abs(x - clampedX) > (containerSize shr 32).toInt() / 2)
                                    ) {
                                        val top = lines.lineTop(line)
                                        val centerY = (lines.lineBottom(line) - top) / 2 + top
                                        // Packs the clamped x into the high 32 bits and the line's
                                        // vertical centre into the low bits; a line from top 40 to
                                        // bottom 60 gives a centre of 50.
                                        result = (clampedX.toRawBits().toLong() shl 32) or
                                            (centerY.toRawBits().toLong() and 0xffffffffL)
                                    }
                                }
                            }
                        }
                    }
                }
                return PackedOffset(result)
            }
            22 -> {
                val scope = this.target as CoroutineScope
                val onComplete = this.argument as IntState
                // Unlike branch 20, this task starts with the default dispatching.
                scope.launch(block = ScopeTask(onComplete, null, 16) as suspend CoroutineScope.() -> Unit)
            }
            23 -> {
                val host: BackStackHost = this.target as BackStackController
                val state = this.argument as ChannelUiState
                val entry = host.currentEntry()
                // Navigation happens only when the current route is not already the info screen
                // and the status is Idle, so repeated calls do not stack the same screen.
                if (entry?.route != "channel_info" && state.status.value == ChannelStatus.Idle) {
                    host.navigate("channel_info", NavOptionsLambda(12))
                }
            }
            24 -> {
                val state = this.target as ConferenceState
                val block = this.argument as Function0<*>
                // While a call is active the manager resumes it; otherwise the supplied block runs
                // instead.
                if (state.inCall) ConferenceManager.resume()
                else block.invoke()
            }
            25 -> {
                val context = this.argument as Context
                val bridge = this.target as LauncherBridge
                // Builds the system screen-capture consent intent and hands it to the bridge to
                // launch.
                val intent: Intent = context.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()
                bridge.launch(intent)
            }
            26 -> {
                val fn = this.target as Function1<Any?, Unit>
                // Passes only the participant's id, not the participant object.
                fn.invoke((this.argument as ConferenceParticipant).id)
            }
            27 -> {
                val focus = this.target as FocusManager
                val input = this.argument as MutableState<String>
                // Blank input does nothing at all: nothing is sent, and neither the input nor the
                // focus changes.
                if (input.value.isNotBlank()) {
                    val text = input.value
                    val state = ConferenceManager.state.value
                    val selfId = ConferenceManager.auth.currentUser?.uid ?: ""
                    // The message is trimmed and then cut to at most 1500 characters.
                    val clean = text.trim().take(1500)
                    val participant = state.participants.firstOrNull { it.id == selfId }
                    // Sends only in an active conference with a known user id and a non-empty
                    // message. A participant not found in the list may always send; a found one
                    // needs chat permission or open chat.
                    if (state.status == ConferenceStatus.Active && selfId.isNotBlank() && clean.isNotBlank() && (participant == null || participant.canChat || state.isChatOpen())) {
                        val messageId = UUID.randomUUID().toString()
                        // A sender missing from the participant list gets a fixed fallback name.
                        val senderName = participant?.displayName ?: "Brightloom user"
                        val sentAt = System.currentTimeMillis()
                        val meetingMessage = ConferenceMessage(messageId, selfId, senderName, clean, sentAt)
                        // The local message list keeps only the newest 300 entries.
                        ConferenceManager.state.value = state.copy(messages = (state.messages + meetingMessage).takeLast(300))
                        val chatSession = ConferenceManager.chatSession
                        if (chatSession != null) {
                            val bytes = JSONObject().put("id", messageId).put("text", clean).put("createdAtMillis", sentAt).toString().toByteArray(Charsets.UTF_8)
                            // The history is changed under its own lock and trimmed from the
                            // oldest end to at most 300 payloads.
                            synchronized(chatSession.history) { chatSession.history.add(bytes); while (chatSession.history.size > 300) chatSession.history.removeAt(0) }
                            // The payload goes only to peers whose data channel exists and is
                            // open, as a non-binary buffer; other peers are skipped without retry.
                            for (peerSession in chatSession.peers.values) { val openChannel = peerSession.dataChannel; if (openChannel != null && openChannel.state() == DataChannel.State.OPEN) openChannel.send(DataChannel.Buffer(ByteBuffer.wrap(bytes), false)) }
                        }
                    }
                    // The input is cleared and focus dropped whenever the input was non-blank,
                    // whether or not the message was sent.
                    input.value = ""
                    FocusManager.clear(focus)
                }
            }
            28 -> {
                val setProfileCountry = this.target as Function1<Any?, Unit>
                setProfileCountry((this.argument as CountryItem).code)
            }
            else -> {
                // Copies the invite link to the primary clipboard under a plain-text label, then
                // shows a short confirmation toast.
                val context = this.target as Context
                val inviteLink = this.argument as String
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Brightloom private invite", inviteLink)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Invite link copied", Toast.LENGTH_SHORT).show()
            }
        }
        // Branches without their own return give Unit to the caller.
        return Unit
    }
}
