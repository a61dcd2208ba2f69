/*
 * Routes the chat screens' callbacks through one Function1: invoke switches on kind, casts the
 * untyped slots first, second and third back to the types that branch needs, and reads the event
 * argument as a branch-specific input such as a picked contact, a lazy scope to fill, a DrawScope
 * or a drag offset. Branches either write Compose state and forward to a callback, emit list or
 * grid items, draw, or register a listener and return an object that holds it with its source.
 * Slot types are checked only by these casts, so a mismatch between kind and the stored values
 * shows up as a ClassCastException on the first call.
 */
package app.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.notices.ChatSink as ChatCoroutineOwner
import coil.compose.AsyncImagePainter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import effects.PresenceDisposeAction
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.emoji.AnimatedSticker as EmojiInfo
import app.emoji.EmojiCatalog
import app.emoji.Post
import model.QuickActions
import app.story.AuthStateHandler
import app.story.DisposeAction2
import app.story.LifecycleStateObserver
import app.story.SwitchLambda
import app.channel3.ChannelViewModel

/**
 * Shared callback for the chat screens; [kind] selects which one runs.
 */
class ChatLambda : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Values 0 to 21 each have their own branch in invoke; any other value runs the
     * lifecycle-observer fallback.
     */
    @JvmField val kind: Int
    /**
     * The meaning of first, second and third changes per kind, and each branch reads fixed slots,
     * so a constructor call must store every value in the slot its kind reads.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(kind: Int, first: Any?, third: Any?, second: MutableState<*>) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The constructors differ only in parameter order and declared slot types; the position of an
     * argument, not its slot name, decides where it is stored, so callers must follow the order of
     * the constructor they pick.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    constructor(third: Any?, second: Any?, first: kotlin.jvm.functions.Function1<*, *>, kind: Int) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
    }

    constructor(third: Any?, first: kotlin.jvm.functions.Function1<*, *>, second: MutableState<*>, kind: Int) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * This is the only constructor that fixes kind, always 2: the emoji-category chip row, which
     * needs the selected-category state, a scope and the grid state.
     */
    constructor(second: MutableState<*>, first: CoroutineScope, third: LazyGridState) {
        this.kind = 2
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Kinds 6, 8, 11 and the fallback ignore event and return an object built around what they
     * registered; every other branch reads event and returns Unit.
     */
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val onContactOpened = first as Function1<String, Unit>
                val opener = third as Function1<Any?, Unit>
                val notes = second as MutableState<String?>
                val item = event as ContactInfo
                val otherUid = item.uid
                val displayName = item.displayName
                // The name is cached under the uid before the picker closes, so it is already in
                // UserNameCache when onContactOpened receives the uid.
                UserNameCache.setUserName(otherUid, displayName)
                closeContactPicker(opener, notes)
                onContactOpened.invoke(item.uid)
                return Unit
            }
            1 -> {
                val context = third as Context
                val onCreated = first as Function1<String, Unit>
                val showDialog = second as MutableState<Boolean>
                val channelId = event as String
                // The dialog is hidden and the toast shown before onCreated gets the new channel
                // id.
                showDialog.value = false
                Toast.makeText(context, "Channel created", Toast.LENGTH_SHORT).show()
                onCreated.invoke(channelId)
                return Unit
            }
            2 -> {
                val selectedCategory = second as MutableState<Any?>
                val scope = first as CoroutineScope
                val gridState = third as LazyGridState
                val row = event as LazyListScope
                // Row keys are the literal "all" and each category id; lazy rows need unique keys,
                // so no category may use the id "all".
                row.item(key = "all") { AllCategoriesChip(scope, gridState, selectedCategory) }
                val categories = EmojiCatalog.categories
                row.items(categories, key = { it.id }) { category ->
                    EmojiCategoryChip(category, selectedCategory, scope, gridState)
                }
                return Unit
            }
            3 -> {
                val mode = first as DayNightMode
                val dayBackground = second as MutableState<String>
                val nightBackground = third as MutableState<String>
                val backgroundId = event as String
                // Only Day writes the day background; every other mode value writes the night one.
                if (mode == DayNightMode.Day) {
                    dayBackground.value = backgroundId
                } else {
                    nightBackground.value = backgroundId
                }
                return Unit
            }
            4 -> {
                val onSectionChanged = first as Function2<Boolean, Int, Unit>
                val expanded = second as MutableState<Boolean>
                val sectionId = third as String
                val value = event as Boolean
                expanded.value = value
                // indexOfFirst returns -1 when no section has sectionId, and coerceAtLeast maps
                // that to 0. With sections [a, b] and sectionId "x", the callback receives (value,
                // 0), the first section.
                val index = EmojiCatalog.sections.indexOfFirst { it.id == sectionId }
                onSectionChanged.invoke(value, index.coerceAtLeast(0))
                return Unit
            }
            5 -> {
                val coroutineScope = first as CoroutineScope
                val context = third as Context
                val snackbarHostState = second as State<*>
                val row = event as LazyListScope
                val actions = QuickActions.items
                // The items carry no key, so each is identified by its position in
                // QuickActions.items.
                row.items(actions) { action ->
                    QuickActionButton(action, coroutineScope, context, snackbarHostState)
                }
                return Unit
            }
            6 -> {
                val firebaseAuth = first as FirebaseAuth
                val firebaseUser = second as app.state2.MutableState<String>
                val displayName = third as app.state2.MutableState<String>
                // The handler is built over the two state holders, and the same auth instance and
                // listener go into the returned DisposeTask, which pairs the registration with its
                // holder.
                val listener = AuthStateHandler(firebaseUser, displayName)
                firebaseAuth.addAuthStateListener(listener)
                return DisposeTask(2, firebaseAuth, listener)
            }
            7 -> {
                val onComment = first as Function2<FeedEntry, String, Unit>
                val entry = third as FeedEntry
                val commentTarget = second as MutableState<String?>
                val comment = event as String
                // The target is cleared before onComment runs, so it is already gone when the
                // callback receives the entry and text.
                commentTarget.value = null
                onComment.invoke(entry, comment)
                return Unit
            }
            8 -> {
                val navController = first as NavHostController
                val currentRoute = second as MutableState<String?>
                val onRouteChanged = third as Function3<*, *, *, *>
                // The listener is built over currentRoute; the returned DisposeAction2 carries the
                // controller, the listener and onRouteChanged together.
                val listener = DestinationRouteListener(currentRoute)
                navController.addOnDestinationChangedListener(listener)
                return DisposeAction2(navController, listener, onRouteChanged, 6)
            }
            9 -> {
                val notes = third as List<Note>
                val onNoteClick = first as Function1<Note, Unit>
                val selectedNote = second as MutableState<String?>
                val column = event as LazyListScope
                // Notes are keyed by id, so ids must be unique within the list.
                column.items(notes, key = { it.id }) { note ->
                    NoteRow(note, onNoteClick, selectedNote)
                }
                return Unit
            }
            10 -> {
                val haptics = third as HapticFeedback
                val onCheckedChange = first as Function1<Boolean, Unit>
                val confirmed = second as MutableState<Boolean?>
                val checked = event as Boolean
                // Haptic feedback fires on every change, before the callback runs.
                haptics.performHapticFeedback(HapticFeedbackType(9))
                onCheckedChange.invoke(checked)
                // Only a check sets confirmed to true; unchecking leaves its previous value in
                // place, including null.
                if (checked) {
                    confirmed.value = true
                }
                return Unit
            }
            11 -> {
                val target = first as String
                val service = third as FirebaseFirestore
                val lifecycleOwner = second as LifecycleOwner
                // A blank target returns NoOpEffectResult(19) without touching Firestore, creating
                // a handler or adding an observer.
                if (target.isBlank()) {
                    return NoOpEffectResult(19)
                }
                val handler = Handler(Looper.getMainLooper())
                val document = service.collection("users").document(target)
                // The heartbeat and the lifecycle observer share stopped, the main-thread handler
                // and the user document, so both see the same stop flag and post to the same
                // handler.
                val stopped = Ref.BooleanRef()
                val heartbeat = PresenceHeartbeat(stopped, handler, document)
                val observer = PresenceLifecycleObserver(stopped, handler, heartbeat, document)
                lifecycleOwner.lifecycle.addObserver(observer)
                // The first presence update runs at registration time; its last argument is true
                // only when the owner is RESUMED or later at that moment.
                updatePresence(
                    stopped,
                    handler,
                    heartbeat,
                    document,
                    lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
                )
                // The returned action receives the owner, observer, handler, heartbeat and
                // document: everything this branch created or registered.
                return PresenceDisposeAction(lifecycleOwner, observer, handler, heartbeat, document, 2)
            }
            12 -> {
                // Burst of particles flying outwards while the delete animation runs.
                val progressAnimation = first as Animatable<Float, AnimationVector1D>
                val particles = third as List<DeleteParticle>
                val colors = second as List<Color>
                val drawScope = event as DrawScope
                val progress = progressAnimation.value
                val baseSize = with(drawScope) { 3.dp.toPx() }
                for (particle in particles) {
                    val delay = particle.delay
                    val dirY = particle.travelY
                    val dirX = particle.travelX
                    val scale = particle.sizeScale
                    // t is this particle's local progress. With delay 0.2 and progress 0.6 it is
                    // (0.6 - 0.2) / 0.8 = 0.5. The 0.01 floor keeps the divisor positive when
                    // delay is 1 or more.
                    val t = ((progress - delay) / (1f - delay).coerceAtLeast(0.01f)).coerceIn(0f, 1f)
                    // A particle is drawn only while 0 < t < 1, so not before its delay has passed
                    // and not after it finishes.
                    if (!(t <= 0f) && !(t >= 1f)) {
                        val eased = l1.x_2.a.c(t)
                        // The square shrinks toward 55% of its base size as t goes to 1; at t 0.5
                        // it is 0.775 × 3 dp × sizeScale.
                        val size = (1f - 0.45f * t) * (baseSize * scale)
                        // The 0.001 floor avoids dividing by zero when both travel components are
                        // 0. Dividing by the length normalises the direction, so travelX and
                        // travelY only set the heading.
                        val length = sqrt(dirY * dirY + dirX * dirX).coerceAtLeast(0.001f)
                        val minTravel = with(drawScope) { 28.dp.toPx() }
                        // The distance is 28 dp plus 12 dp per unit of sizeScale, multiplied by
                        // the eased value of t.
                        val travel = (with(drawScope) { 12.dp.toPx() } * scale + minTravel) * eased
                        // startX and startY are fractions of the canvas size, so the start point
                        // follows the canvas while the travel offset is added in pixels.
                        val x = dirX / length * travel + drawScope.size.width * particle.startX
                        val y = dirY / length * travel + drawScope.size.height * particle.startY
                        // Alpha fades in over the first 18% of overall progress, fades out as t
                        // rises and is capped at 0.92; at progress 0.6 and t 0.5 it is 1 × 0.5 =
                        // 0.5. colorIndex must be a valid index into colors.
                        val color = colors[particle.colorIndex].copy(
                            alpha = ((progress / 0.18f).coerceIn(0f, 1f) * (1f - t)).coerceIn(0f, 0.92f),
                        )
                        // Offsetting by half the size centres the square on (x, y).
                        val half = size / 2f
                        drawScope.drawRect(color, Offset(x - half, y - half), Size(size, size))
                    }
                }
                return Unit
            }
            13 -> {
                val firestore = first as FirebaseFirestore
                val uid = third as String
                val context = second as Context
                val item = event as RecentCallItem
                // arrayUnion adds uid only if it is not already in hiddenForUids, so repeated
                // hides leave one entry. Only failures are reported, through the toast listener.
                firestore.collection("calls").document(item.id)
                    .update("hiddenForUids", FieldValue.arrayUnion(uid))
                    .addOnFailureListener(ToastFailureListener(context, 2))
                return Unit
            }
            14 -> {
                val scope = first as CoroutineScope
                val selectedThread = second as MutableState<String?>
                val owner = third as ChatCoroutineOwner
                val choice = event as Boolean
                // The selection is cleared synchronously; the thread action then runs in the scope
                // with the chosen flag.
                selectedThread.value = null
                scope.launch { handleThreadAction(owner, choice) }
                return Unit
            }
            15 -> {
                val selectedIndex = first as MutableIntState
                val menuExpanded = second as MutableState<Boolean>
                val sheetVisible = third as MutableState<Boolean>
                // event must be an Int. The index is stored, then both the menu and the sheet
                // close.
                selectedIndex.intValue = event as Int
                menuExpanded.value = false
                sheetVisible.value = false
                return Unit
            }
            16 -> {
                val layers = first as SnapshotStateList<Any>
                val selectedIndex = third as MutableIntState
                val canvasSize = second as State<IntSize>
                val dragAmount = event as Offset
                val index = selectedIndex.intValue
                // The drag is ignored when the selected index is out of range or that layer is not
                // a Sticker.
                val overlay = layers.getOrNull(index) as? Sticker ?: return Unit
                val position = overlay.position
                val bounds = overlayBounds(overlay, canvasSize.value.width, canvasSize.value.height)
                // The half extents are fractions of the canvas. coerceAtLeast(1) avoids dividing
                // by zero before the canvas is measured. With a 1000 × 500 canvas and 200 × 100
                // bounds, both halves are 0.1.
                val halfWidth = bounds.width() / (canvasSize.value.width.coerceAtLeast(1) * 2f)
                val halfHeight = bounds.height() / (canvasSize.value.height.coerceAtLeast(1) * 2f)
                // The pixel drag becomes a fraction of the canvas and is clamped so the sticker
                // stays fully inside. From x 0.85, a 100 px drag gives 0.95, which is clamped to
                // 0.9.
                val x = (dragAmount.x / canvasSize.value.width.coerceAtLeast(1) + position.x)
                    .coerceIn(halfWidth, 1f - halfWidth)
                val y = (dragAmount.y / canvasSize.value.height.coerceAtLeast(1) + position.y)
                    .coerceIn(halfHeight, 1f - halfHeight)
                // Writing a copied element back into the SnapshotStateList is what makes the move
                // visible to observers of the list.
                layers[index] = overlay.copy(position = Offset(x, y))
                return Unit
            }
            17 -> {
                val busy = first as AtomicBoolean
                val scope = third as CoroutineScope
                val selection = second as MutableIntState
                val index = event as Int
                // Selections that arrive while busy is true are dropped; this branch only reads
                // the flag and never sets it.
                if (!busy.get()) {
                    scope.launch { debounceSelection(busy, index, selection) }
                }
                return Unit
            }
            18 -> {
                val emojis = third as List<EmojiInfo>
                val haptics = second as HapticFeedback
                val onEmojiPicked = first as Function1<EmojiInfo, Unit>
                val grid = event as LazyGridScope
                // Cells are keyed by emoji id and share one haptics instance and one pick
                // callback.
                grid.items(emojis, key = { it.id }) { emoji ->
                    EmojiCell(emoji, haptics, onEmojiPicked)
                }
                return Unit
            }
            19 -> {
                val post = first as Post
                val loaded = second as MutableState<Boolean>
                val aspectRatio = third as MutableFloatState
                val state = event as AsyncImagePainter.State.Success
                loaded.value = true
                val drawable = state.result.drawable
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                // Drawables without an intrinsic size report -1, so the ratio is taken only for
                // positive dimensions, and only when the post has no stored ratio. For example,
                // 1200 × 800 gives 1.5.
                if (intrinsicWidth > 0 && intrinsicHeight > 0 && post.imageAspectRatio == null) {
                    aspectRatio.floatValue = intrinsicWidth.toFloat() / intrinsicHeight
                }
                return Unit
            }
            20 -> {
                val viewModel = first as ChannelViewModel
                val onDone = third as SwitchLambda
                val channelId = second as String
                // The unbanned subscriber is removed from the banned list and its pending-unban
                // mark is cleared before success is reported.
                viewModel.bannedFlow.update { channels -> channels.filter { it.uid != channelId } }
                viewModel.pendingUnbanIds.update { it - channelId }
                onDone.invoke(true)
                return Unit
            }
            21 -> {
                val viewModel = first as ChannelViewModel
                // onDone is itself a ChatLambda, so the kind it was built with decides what the
                // true it receives does.
                val onDone = third as ChatLambda
                val channelId = second as String
                // The banned subscriber leaves the subscriber list; the stored list, the count and
                // the shown count all come from the same filtered list, so they agree.
                val remaining = viewModel.subscribersFlow.value.filter { it.uid != channelId }
                viewModel.subscribersFlow.value = remaining
                viewModel.loadedSubscriberCount.value = remaining.size
                viewModel.updateSubscriberCountDisplay(remaining.size)
                onDone.invoke(true)
                return Unit
            }
            else -> {
                // This is the fallback for every kind outside 0 to 21. observerRef starts empty
                // and is handed to the observer; the same ref goes into the returned
                // DisposeAction2 along with the owner and observer.
                val lifecycleOwner = third as LifecycleOwner
                val source = second as y6.c_2
                val onEvent = first as Function1<String, Unit>
                val observerRef = Ref.ObjectRef<LifecycleEventObserver>()
                val observer = LifecycleStateObserver(source, observerRef, onEvent, 2)
                lifecycleOwner.lifecycle.addObserver(observer)
                return DisposeAction2(lifecycleOwner, observer, observerRef, 9)
            }
        }
    }
}
