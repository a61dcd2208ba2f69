/*
 * Runs many unrelated suspend jobs through one callable. The constructor stores two untyped
 * arguments and a kind number, and invoke casts those arguments to the types that kind expects and
 * runs the matching branch. The secondary constructors fix the kind for common pairings, so those
 * callers never pass the number themselves. Some branches also cast the value passed to invoke,
 * usually a coroutine scope, so a caller must pass the receiver that kind expects or the cast
 * throws ClassCastException. Branches ending in Unit discard their work's result, while others
 * return it, such as a bitmap, a boolean or a painter state.
 */
package app.bringintoview

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.lifecycle.o0_2
import app.account.AccountHolder
import app.anim.FrameTick
import app.core.Session
import app.core.SessionRegistry
import app.core.StatePredicate
import app.core.SyncRepository
import app.core.SyncRequest
import app.core.ValueCollector
import app.events.EventStream
import app.flows.FlowSupport
import app.frames.FrameAction
import app.gestures.DragBlock
import app.gestures.DragNode
import app.gestures.FlingEvent
import app.gestures.FlingProcessor
import app.gestures.FlingThresholds
import app.gestures.ScrollController
import app.gestures.ScrollNode
import app.gestures.TapGestures
import app.handlers.ReceiverAction
import app.imageloader.DefaultImageLoading
import app.imageloader.ImageLoading
import app.imagerequest.LoadError
import app.imagerequest.LoadRequest
import app.imagerequest.LoadResult
import app.imagerequest.LoadSuccess
import app.images.FailedState
import app.images.ImagePainter
import app.images.LoadedState
import app.dimension.PrecisionMode
import app.imagesize.ScaleMode
import app.input.CancelAction
import app.input.PointerScope
import app.interaction.InteractionEnd
import app.interaction.InteractionSink
import app.interaction.InteractionStart
import app.interaction.send
import app.layout.ScaleRules
import app.overlay.TapOwner
import app.platform.AnimationPolicy
import app.platform.InputHost
import app.platform.InputScope
import app.platform.SessionRunner
import app.platform.StateSink
import app.platform.ViewCompositions
import app.player.MediaPlayback
import app.player.PlaybackEngine
import app.popup.PopupFrameCallback
import app.popup.PopupView
import app.receivers.EventTarget
import app.remote.RemoteCalls
import app.remote.RemoteLoadTask
import app.remote.RemoteTask
import app.runtime.Deadline
import app.runtime.FrameClocks
import app.runtime.Recomposition
import app.runtime.state
import app.runtime.ValueState
import app.scrolling.PriorityScrollTask
import app.scrolling.ScrollPriority
import app.session.ActiveSession
import app.sizing.DrawSizeSource
import app.targets.PainterTarget
import app.taps.TapCallback
import app.textinput.CursorBlinkState
import app.textinput.InputService
import app.textinput.InputSessionOwner
import app.textinput.InputView
import app.work.BatchRunner
import app.work.ChannelWorker
import app.work.Pending
import app.work.WorkScope
import app.work.Worker
import app.work.WorkerScope
import app.wrappers.FrameWrapper
import com.quatetix.messenger.R
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspend block whose work is selected by [kind]. Some kinds use the value passed to
 * [invoke] as their receiver, the others only use [firstArg] and [secondArg].
 */
class TaskCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null, so it only suits kinds that read nothing but secondArg and the
     * receiver.
     */
    constructor(secondArg: Any?, kind: Int) : this(null, secondArg, kind)

    /** The form with the (unused) completion that async and launch callers pass, e.g. `TaskCoroutine(a, b, null, 2)`. */
    constructor(firstArg: Any?, secondArg: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(firstArg, secondArg, kind)

    /**
     * Kind 25 runs function only when classifier is non-null; otherwise invoke returns null
     * without calling it.
     */
    constructor(classifier: TextClassifier?, function: suspend (TextClassifier) -> Any?) : this(classifier, function, 25)

    /**
     * Kind 13 passes pending.value to function, reading it when invoke runs rather than at
     * construction, and returns function's result.
     */
    constructor(function: suspend (Any?) -> Any?, pending: Pending) : this(function, pending, 13)

    /**
     * Kind 26 runs block under the node's mutex at user-input priority.
     */
    constructor(node: ScrollNode, block: SuspendBlock) : this(node, block, 26)

    /**
     * Kind 27 first wraps block in a SuspendBlock bound to node, then runs it like kind 26.
     */
    constructor(node: DragNode, block: DragBlock) : this(node, block, 27)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // The kind must match the stored arguments. A mismatched number shows up as
        // ClassCastException at the branch's first cast, and any number outside 0 to 28 reaches
        // the ScrollController branch.
        return when (kind) {
            0 -> {
                // Suspends until the collection finishes, then reports only Unit.
                FlowSupport.collectInto(firstArg as RequestSource, secondArg as RequestCollector)
                Unit
            }
            1 -> {
                (secondArg as suspend (CoroutineScope) -> Any?)(receiver as CoroutineScope)
                Unit
            }
            2 -> {
                // Unlike most branches, this one returns the fetch result to the caller.
                SyncRepository.fetch(firstArg as SyncRepository, secondArg as SyncRequest)
            }
            3 -> {
                val player = firstArg as MediaPlayback
                // reports the playback progress on every frame
                while (true) {
                    // This loop has no exit condition, so the branch only ends by cancellation,
                    // which the frame wait honours.
                    FrameClocks.of(coroutineContext).awaitFrame(FrameTick(23))
                    val engine = player as PlaybackEngine
                    // Progress is reported only while state() equals 3. In any other state the
                    // frame passes with no callback, and the loop keeps waiting.
                    if (engine.state() == 3) {
                        // The callback is read from the ValueState on every frame, so a replaced
                        // callback takes effect on the next frame.
                        val callback = (secondArg as ValueState).value as (Float) -> Any?
                        val position = engine.position()
                        val duration = engine.duration()
                        // A zero or negative duration reports 0. Otherwise the ratio is clamped:
                        // 30000 of 120000 gives 0.25, and a position past the end gives 1.0.
                        callback(
                            if (duration <= 0L) 0.0f
                            else (position.toDouble() / duration).toFloat().coerceIn(0.0f, 1.0f)
                        )
                    }
                }
            }
            4 -> {
                // The wait is clamped to 0..205 ms. A target 500 ms ahead waits 205 ms, and a
                // target already passed runs the action at once.
                delay(((secondArg as Deadline).targetUptime() - SystemClock.uptimeMillis()).coerceIn(0L, 205L))
                (firstArg as () -> Any?)()
                Unit
            }
            5 -> {
                val scope = receiver as CoroutineScope
                val session = secondArg as Session
                // The loop ends once the scope is cancelled; the delay also throws on
                // cancellation.
                while (scope.isActive) {
                    delay(30000L)
                    // runCatching keeps a failure in prune or refresh from ending the loop, and
                    // the next attempt comes 30 seconds later.
                    runCatching {
                        // Prune and refresh run under one lock, so code that takes the same lock
                        // never sees one done without the other.
                        synchronized(SessionRegistry.lock) {
                            SessionRegistry.prune(session)
                            SessionRegistry.refresh(session)
                        }
                    }
                }
                Unit
            }
            6 -> {
                TapGestures.detect(firstArg as PointerScope, null, null, TapCallback(secondArg as TapOwner, 1))
                Unit
            }
            7 -> {
                val holder = secondArg as AccountHolder
                try {
                    // The name cast and the uid read sit inside the try with submit, so a failure
                    // in any of them is swallowed. The holder cast above it can still throw.
                    val name = firstArg as String
                    val uid: String = holder.user.uid
                    RemoteCalls.submit(name, uid, holder.user.extra)
                } catch (e: Exception) {
                    // failures are ignored
                }
                Unit
            }
            8 -> {
                // A null secondArg returns null before any thread switch.
                val value = secondArg as String? ?: return null
                // The load runs on the IO dispatcher, and its result is cast to a nullable Bitmap.
                withContext(Dispatchers.IO, RemoteLoadTask(value, null, 1)) as Bitmap?
            }
            9 -> {
                // Both a timeout after 4.5 s and a null result from the task become false.
                val result = withTimeoutOrNull(4500L, RemoteTask(firstArg as String, secondArg as String, null, 0)) as Boolean?
                result ?: false
            }
            10 -> {
                val request = receiver as LoadRequest
                val painter = secondArg as ImagePainter
                val loader = painter.loader.value as ImageLoading
                val builder = LoadRequest.builderFrom(request)
                // The copied request now delivers its results to this painter instead of the
                // source request's target.
                builder.target = PainterTarget(painter)
                // The three resolved fields are cleared after the target changes, and cleared
                // again below when the size source is replaced.
                builder.resolvedLifecycle = null
                builder.resolvedSizeSource = null
                builder.resolvedScale = null
                val explicit = request.explicitOptions
                // The painter's draw size becomes the size source only when the caller gave none.
                if (explicit.sizeSource == null) {
                    builder.sizeSource = DrawSizeSource(painter, 18)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeSource = null
                    builder.resolvedScale = null
                }
                if (explicit.scale == null) {
                    val contentScale = painter.contentScale
                    // A content scale of fit or inside maps to FIT; every other content scale maps
                    // to FILL.
                    builder.scale = if (contentScale == ScaleRules.fit || contentScale == ScaleRules.inside) ScaleMode.FIT else ScaleMode.FILL
                }
                // Any precision other than EXACT becomes INEXACT, so only an explicit EXACT is
                // kept.
                if (explicit.precision != PrecisionMode.EXACT) {
                    builder.precision = PrecisionMode.INEXACT
                }
                val built = builder.build()
                // Loads in a child scope and waits for it. The result must be a LoadSuccess or a
                // LoadError, or the when below throws.
                val result = coroutineScope(SuspendBlock(built, loader as DefaultImageLoading, null, 8)) as LoadResult
                when (result) {
                    is LoadSuccess -> LoadedState(painter.toPainter(result.drawable), result)
                    is LoadError -> {
                        val drawable = result.drawable
                        // An error without a drawable still yields a FailedState, with a null
                        // painter.
                        FailedState(if (drawable != null) painter.toPainter(drawable) else null, result)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            11 -> {
                FlowSupport.collectInto(firstArg as EventStream, ReceiverAction(secondArg as EventTarget, 14))
                Unit
            }
            12 -> {
                BatchRunner.runAll(secondArg as List<*>, receiver as WorkScope)
                Unit
            }
            13 -> {
                (firstArg as suspend (Any?) -> Any?)((secondArg as Pending).value)
            }
            14 -> {
                Worker.process(secondArg as Worker, receiver as WorkerScope)
                Unit
            }
            15 -> {
                val worker = secondArg as ChannelWorker
                // Precondition: at least one element is pending, or check throws
                // IllegalStateException.
                check((worker.pendingCount.value as AtomicInteger).get() > 0)
                // Handles one element per pending count until the decrement reaches zero. For
                // example, a count of 3 handles three elements and then returns.
                do {
                    // Checked before each receive, so a cancelled worker stops between elements
                    // instead of handling the next one.
                    worker.scope.ensureActive()
                    // The handler is re-read on every pass, so a replaced handler applies from the
                    // next element.
                    val handler = worker.handler
                    val element = worker.channel.receive()
                    handler(element)
                } while ((worker.pendingCount.value as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            16 -> {
                // Waits one frame before subscribing to input events.
                FrameClocks.of(coroutineContext).awaitFrame(FrameWrapper(23, FrameAction(6)))
                // A service with no event flow ends the branch without collecting.
                val flow = (firstArg as InputService).events() ?: return Unit
                flow.collect(ValueCollector(secondArg as InputView, 2))
            }
            17 -> {
                val blink = secondArg as CursorBlinkState
                (firstArg as Job?)?.cancelAndJoin()
                try {
                    // The cursor shows immediately, before any delay.
                    blink.alpha.update(1.0f)
                    if (!blink.blinking) {
                        // A cursor that is not blinking stays visible until cancellation.
                        awaitCancellation()
                    }
                    // toggles the cursor every 500 ms
                    while (true) {
                        // One period is 500 ms hidden after 500 ms visible, repeated until
                        // cancellation.
                        delay(500L)
                        blink.alpha.update(0.0f)
                        delay(500L)
                        blink.alpha.update(1.0f)
                    }
                } finally {
                    // Runs on cancellation too, so the cursor always ends hidden.
                    blink.alpha.update(0.0f)
                }
            }
            18 -> {
                SessionRunner.run(firstArg as InputSessionOwner, secondArg as o0_2)
            }
            19 -> {
                val scope = receiver as InputScope
                val host = secondArg as InputHost
                // This continuation is never resumed, so the branch suspends until cancelled.
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val slot = host.session
                    val handle = slot.pending
                    handle.activate()
                    // The session is published only after its handle has been activated.
                    slot.active.set(ActiveSession(slot, handle))
                    // On cancellation, CancelAction runs with the scope and host.
                    continuation.invokeOnCancellation(CancelAction(9, scope, host))
                }
            }
            20 -> {
                val recomposition = firstArg as Recomposition
                val view = secondArg as View
                try {
                    // Suspends until the state flow emits a value matching the predicate.
                    recomposition.state.first(StatePredicate(2, 4, null))
                } finally {
                    // The tag is cleared only if the view still points at this recomposition, so a
                    // newer composition's tag is left in place.
                    if (ViewCompositions.find(view) === recomposition) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }
            21 -> {
                (firstArg as StateFlow<Any?>).collect(ValueCollector(secondArg as StateSink, 3))
            }
            22 -> {
                val scope = receiver as CoroutineScope
                // repositions the popup whenever its anchor moved on screen
                while (scope.isActive) {
                    if (coroutineContext[AnimationPolicy.Key] != null) {
                        throw ClassCastException()
                    }
                    // Waits for one frame on every pass.
                    FrameClocks.of(coroutineContext).awaitFrame(PopupFrameCallback.instance)
                    val popup = secondArg as PopupView
                    // lastLocation is reused as the output array. The old x and y are copied out
                    // before getLocationOnScreen overwrites it in place.
                    val location = popup.lastLocation
                    // A detached popup is skipped for this frame, but the loop keeps running.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val x = location[0]
                    val y = location[1]
                    popup.anchor.getLocationOnScreen(location)
                    if (x == location[0] && y == location[1]) {
                        continue
                    }
                    // Repositions only when the anchor's screen coordinates changed since the last
                    // check.
                    popup.updatePosition()
                }
                Unit
            }
            23 -> {
                (firstArg as InteractionSink).send(secondArg as InteractionStart)
                Unit
            }
            24 -> {
                (firstArg as InteractionSink).send(secondArg as InteractionEnd)
                Unit
            }
            25 -> {
                val classifier = firstArg as TextClassifier?
                if (classifier != null) {
                    (secondArg as suspend (TextClassifier) -> Any?)(classifier)
                } else {
                    null
                }
            }
            26 -> {
                val node = firstArg as ScrollNode
                val mutex = node.mutex
                val target = node.target
                // coroutineScope waits until the prioritised scroll finishes.
                coroutineScope(PriorityScrollTask(ScrollPriority.UserInput, mutex, secondArg as SuspendBlock, target, null))
                Unit
            }
            27 -> {
                val node = firstArg as DragNode
                val mutex = node.mutex
                val target = node.target
                val block = SuspendBlock(node, secondArg as DragBlock, null, 21)
                coroutineScope(PriorityScrollTask(ScrollPriority.UserInput, mutex, block, target, null))
                Unit
            }
            28 -> {
                val processor = secondArg as FlingProcessor
                val scope = receiver as CoroutineScope
                try {
                    while (scope.coroutineContext.isActive) {
                        val event = processor.events.receive() as FlingEvent
                        // Thresholds are converted with the current density for each event, so a
                        // density change applies to the next fling.
                        val lower = processor.density.toPx(FlingThresholds.lower)
                        val upper = processor.density.toPx(FlingThresholds.upper)
                        FlingProcessor.handle(processor, processor.controller, event, lower, upper)
                    }
                } finally {
                    // Clears the processor's job reference however the loop ends, cancellation
                    // included.
                    processor.activeJob = null
                }
                Unit
            }
            else -> {
                (firstArg as ScrollController).scroll(ScrollPriority.UserInput, secondArg as suspend (Any?) -> Any?)
                Unit
            }
        }
    }
}
