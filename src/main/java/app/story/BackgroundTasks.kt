/*
 * Suspend functions that each serve as the body of a coroutine: awaiting tasks and jobs, timed
 * delays, flow collection, frame-driven loops, animations, a background HTTP call and grid scroll
 * repositioning. The functions share no state with each other. Each one reads or writes the holder
 * object passed in, so callers own the lifetime through the coroutine that runs it. The looping
 * functions never return normally and stop only when their coroutine is cancelled.
 */
package app.story

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.r_2
import app.expr.functions.CallbackHolder
import app.internal.AnimationRunner
import app.internal.AnimationSpecs
import app.animation.Easings
import app.auth.AuthUser
import app.call.CallManager
import app.call.ConferenceManager
import app.media.CallStateHolder
import app.call.ConferenceState
import app.callbacks.ActionCallback
import app.channels.ChannelReceiver
import app.channels.ConnectionWatcher
import app.channels.TimedAction
import app.state2.Disposable
import app.feed.FeedCollector
import app.feed.StateCollector
import app.firestore.DocumentRef
import app.anim.FrameTick
import app.coroutines.Orientation
import app.grid.GridPosition
import app.grid.GridState
import app.holders.ResultHolder
import app.input.GestureTarget
import app.locals.CompositionLocals
import app.locals.TimingConfig
import app.locals.timeoutMillis
import app.mappers.StateMapper
import app.math.StateMath
import app.node.RemeasureNode
import app.node.ValueResolver
import app.emoji.SettingsStore
import app.navigation2.StateReader
import app.results.ResultCollector
import app.results.ResultSink
import app.scope.ScopeOwner
import app.coroutines.IndexFilter2
import app.media.AuthStateAwaiter
import app.session.SessionEvents
import app.signin.ChannelUiState
import app.state2.FloatState
import app.state2.FrameClocks
import app.state2.IntState
import app.state2.LongStateHolder
import app.state2.SnapshotFlows
import app.storage.StoreEdits
import app.subscriptions.SubscriptionHolder
import app.swipe.SwipeState
import app.chat.FloatSliderLambda
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Source
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

suspend fun awaitTask(task: Task<*>) {
    task.await()
}

suspend fun awaitDocument(documentRef: DocumentRef): Any? {
    // Reads only from the Firestore local cache; await suspends until the task completes and
    // throws if it fails.
    return documentRef.get(Source.CACHE).await()
}

// Falls back to an empty string when the lookup times out.
suspend fun resolveAuthState(auth: FirebaseAuth): String {
    // The lookup gets at most 1800 ms before the timeout returns null.
    return withTimeoutOrNull(1800L) { AuthStateAwaiter(auth).await() as String } ?: ""
}

// Updates the stored time once per second, forever.
suspend fun tickClock(state: LongStateHolder) {
    // The first write happens one second after start, not immediately; the loop ends only through
    // cancellation at a delay.
    delay(1000L)
    while (true) {
        state.longValue = System.currentTimeMillis()
        delay(1000L)
    }
}

suspend fun collectResults(collector: ResultCollector) {
    val holder = ResultHolder()
    // One holder is created per call and shared by the sink across every emission of the flow.
    collector.source.updates.collect(ResultSink(holder, collector))
}

suspend fun joinJob(job: Job) {
    job.join()
}

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun collectFeed(collector: StateCollector) {
    // mapLatest cancels an unfinished mapping as soon as a newer snapshot value arrives, so only
    // the latest state reaches the collector.
    SnapshotFlows.of(StateReader(collector, 5))
        .mapLatest(StateMapper(collector, null, 10))
        .collect(FeedCollector(collector))
}

suspend fun watchConnection(watcher: ConnectionWatcher) {
    ConnectionWatcher.watch(watcher, null)
}

suspend fun delayAndNotify(timed: TimedAction) {
    // The wait length comes from the timing config resolved through the composition local; a null
    // action means the delay passes with no effect.
    val delayMillis = (ValueResolver.resolve(timed, CompositionLocals.timing) as TimingConfig).timeoutMillis()
    delay(delayMillis)
    timed.action?.invoke()
}

// Waits for a signal on the channel, then releases the handle on the next frame, repeatedly.
suspend fun drainChannel(receiver: ChannelReceiver) {
    // The first receive happens before the loop, so nothing is disposed until the first signal
    // arrives.
    receiver.channel?.receive()
    while (true) {
        // The frame is awaited only when a handle exists, and the handle is read again after the
        // frame in case it was cleared meanwhile.
        if (receiver.handle != null) {
            FrameClocks.of(coroutineContext).awaitFrame(ActionCallback(23, CallbackHolder(11)))
            receiver.handle?.let { (it as Disposable).dispose() }
        }
        receiver.channel?.receive()
    }
}

suspend fun runGesture(target: GestureTarget) {
    with(target.handler) { target.invoke() }
}

suspend fun incrementLater(state: IntState) {
    delay(430L)
    StateMath.add(1, state)
}

suspend fun syncConference(conference: ConferenceState) {
    // Outgoing conferences connect with the full state; others connect by call id only.
    if (conference.outgoing) ConferenceManager.connect(conference) else ConferenceManager.connectById(conference.callId)
}

suspend fun collectSessionEvents(state: ChannelUiState): Nothing {
    // The Nothing return type means this collection never completes normally.
    SessionEvents.events.collect(EventCollector(state, 4))
}

suspend fun loadSettings(holder: SubscriptionHolder): Map<*, *> {
    // Returns an empty map when the flow ends without a value or its first value is null.
    return holder.store.data.firstOrNull()?.asMap() ?: emptyMap<Any?, Any?>()
}

// Re-applies the speakerphone setting if the call is still the current one.
suspend fun clearSpeakerphone(callId: String) {
    delay(300L)
    // After the 300 ms wait, nothing happens if another call has become current.
    if (CallManager.callState.value.callId == callId) {
        CallManager.peerSession?.let { it.setSpeakerphone(it.speakerOn) }
    }
}

suspend fun watchScope(owner: ScopeOwner) {
    coroutineScope(r_2(owner, null, 5))
}

suspend fun runBlock(block: suspend () -> Unit) {
    block()
}

// Awaits a frame for as long as the scope stays active.
suspend fun keepActive(scope: CoroutineScope) {
    // The loop checks the given scope's activity, while the frame is awaited on the caller's own
    // clock.
    while (scope.isActive) {
        FrameClocks.of(coroutineContext).awaitFrame(FrameTick(4))
    }
}

suspend fun postLoginCountry(user: AuthUser) {
    try {
        // Passing false lets Firebase return a cached token unless it has expired; a null token
        // becomes empty and ends the call before any request.
        val token = user.getIdToken(false).await().token.orEmpty()
        if (token.isBlank()) return
        val conn = (URL("https://api.example/login-country").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            setRequestProperty("Authorization", "Bearer $token")
            connectTimeout = 8000
            readTimeout = 8000
        }
        // disconnect runs in finally so the connection is released even when reading the response
        // code throws.
        try {
            val code = conn.responseCode
            if (code !in 200..299) conn.responseCode
        } finally {
            conn.disconnect()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The request is best effort; failures are ignored.
    }
}

suspend fun turnOffPasscode(context: Context) {
    SettingsStore.saveAppLockPasscode(context, false, null, null)
    StoreEdits.edit(settings.settingsDataStore(context), SettingsEdit(2, 2, null))
    Toast.makeText(context, "Passcode lock off", 0).show()
}

suspend fun animateFloat(state: FloatState) {
    // Animates from the current value down to 0 over 260 ms with the standard easing.
    val start = state.floatValue
    val spec = AnimationSpecs.tween<Float>(260, easing = Easings.standard)
    AnimationRunner.animate(start, 0.0f, spec, FloatSliderLambda(state as x2.h1_2, 1))
}

suspend fun animateSwipe(swipe: SwipeState) {
    val offset = swipe.offset
    val spec = AnimationSpecs.spring(stiffness = 400.0f, visibilityThreshold = 0.5f)
    // Springs the swipe offset back to 0.
    AnimationRunner.animateTo(offset, 0.0f, spec, true)
}

// Moves the grid to the given item, reusing the visible item's offset when it is on screen.
suspend fun remeasure(gridState: GridState, index: Int) {
    val position = gridState.position
    val firstIndex = position.firstIndex
    val scrollOffset = position.scrollOffset
    // The position counts as unchanged only when it already shows the target index at zero offset;
    // for example, firstIndex 3, offset 0 and index 3 keep the running prefetch.
    val changed = !(firstIndex.get() == index && scrollOffset.get() == 0)
    if (changed) {
        val prefetch = gridState.prefetch
        prefetch.cancel()
        prefetch.current = null
    }
    val info = gridState.layoutInfo.value
    val visibleItems = info.visibleItems
    // The binary search runs only when the index falls inside the visible range; getOrNull turns a
    // not-found negative result into null.
    val item = if (visibleItems.isNotEmpty() &&
        visibleItems.first().index <= index &&
        index <= visibleItems.last().index
    ) {
        visibleItems.getOrNull(visibleItems.binarySearch(comparison = IndexFilter2(index, 14)))
    } else {
        null
    }
    // The else branch also runs when the item is visible but the position is unchanged.
    if (item != null && changed) {
        val orientation = info.orientation
        val laneOffsets = info.laneOffsets
        // The packed offset holds the main-axis value in its low 32 bits for vertical grids and in
        // its high 32 bits otherwise; with packedOffset = (10 shl 32) or 40, vertical gives 40 and
        // horizontal gives 10.
        val itemOffset = (if (orientation == Orientation.Vertical) item.packedOffset and 0xffffffffL else item.packedOffset shr 32).toInt()
        // Each lane is shifted by the item's offset; lanes [0, 5] with itemOffset 40 give [40,
        // 45].
        val offsets = IntArray(laneOffsets.size) { laneOffsets[it] + itemOffset }
        position.offsets = offsets
        scrollOffset.set(GridPosition.offsetOf(position.indices, offsets))
    } else {
        // For an item off screen, lane indices are recomputed for the target and every offset
        // starts at zero.
        val indices = position.laneCalculator(index, position.indices.size)
        val offsets = IntArray(indices.size)
        position.indices = indices
        position.firstIndex.set(GridPosition.firstOf(indices))
        position.offsets = offsets
        scrollOffset.set(GridPosition.offsetOf(indices, offsets))
        position.nearestRange.update(index)
        position.pendingItem = null
    }
    // A forced remeasure makes the layout pick up the new position; it is skipped when no
    // remeasurement is attached.
    gridState.remeasurement?.let { (it as RemeasureNode).forceRemeasure() }
}
