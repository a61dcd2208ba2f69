/*
 * Runs one of thirty suspend bodies picked by an integer kind; each body reads up to three
 * captured values plus the argument handed to invoke. The secondary constructors only reorder the
 * captures or leave leading ones null, while the three typed ones fix the kind at 26, 27 or 14.
 * Kind 20 builds a nested kind 19 task, kind 28 delegates to launchAndAwait, and kind 7 calls
 * queryLatestMedia in the companion. Any kind not listed in the when falls through to the
 * account-loading branch.
 */
package app.bringintoview

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import app.account.AccountViewModel
import app.account.load
import app.account.setCurrentUser
import app.errors.ErrorHandler
import app.feed.ChannelPostingProducer
import app.feed.ChannelPostingState
import app.feed.ChannelRepository
import app.feed.ConditionLambda
import app.feed.LatestMedia
import app.feed.MediaQuery
import app.feed.PostingChannelsCallback
import app.feed.PostingCollector
import app.feed.SessionFetch
import app.feed.SnapshotValueReader
import app.media.NotificationImages
import app.notifications.PushTokenSync
import app.session.SessionInfo
import app.session.SessionSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import app.ui2.o1_2
import app.prefs.m_2
import f4.b0
import f4.c
import f4.x_2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import k1.u_2
import k2.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import l4.l1_2
import l6.c0_2
import l6.m0
import l6.n_2
import l6.o0_2
import l6.o_2
import l6.p0_2
import l6.v0_2
import l6.x0_2
import m4.y1_2
import n1.p1_2
import o2.l0_2
import app.coroutines.B0
import app.coroutines.C0
import app.coroutines.a
import app.coroutines.a0_2
import app.coroutines.a1_2
import app.coroutines.d2_2
import app.coroutines.d4_2
import app.coroutines.e3_2
import app.coroutines.e4_2
import app.coroutines.f4_2
import app.coroutines.g3_2
import app.coroutines.j2_2
import app.coroutines.p_2
import app.coroutines.q_2
import app.coroutines.r_2
import app.coroutines.t3_2
import app.coroutines.u0_2
import app.coroutines.y0_2
import app.coroutines.z1_2
import bare.c1_2
import bare.d3_2
import app.state2.i1_2
import app.state2.u1_2

/**
 * Suspend task whose body is selected by [kind]. The constructors capture the values the
 * selected body works on; the argument passed to [invoke] is the scope or value it receives.
 */
class ScopedTaskLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Puts kind last but otherwise keeps all three captures in order; the primary constructor
     * takes kind first.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Leaves first null, so only bodies that never read first should be built this way.
     */
    constructor(second: Any?, third: Any?, kind: Int) : this(kind, null, second, third)

    /**
     * Only third is captured; first and second stay null.
     */
    constructor(third: Any?, kind: Int) : this(kind, null, null, third)

    /**
     * The compiled suspend lambda's forms that the first commit's callers use (StoryCameraKt, SwitchLambda,
     * ComposableContent): the captures, the completion (null), the kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, first, second, third)

    /**
     * The completion argument is accepted and dropped; nothing in this class resumes it.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, null, second, third)

    /**
     * Fixes kind 26, which converts the event's c value to an offset and calls function with
     * pointerScope and that offset.
     */
    constructor(function: suspend (d2_2, r3.b_2) -> Any?, pointerScope: d2_2, event: x_2) :
        this(26, function, pointerScope, event)

    /**
     * Fixes kind 27, which waits for job to finish before running block in the caller's scope.
     */
    constructor(job: Job, block: suspend (CoroutineScope) -> Any?) : this(27, null, job, block)

    /**
     * Fixes kind 14, which queues transform on the store's actor and suspends until it is
     * acknowledged.
     */
    constructor(store: c0_2, transform: suspend (Any?) -> Any?) : this(14, null, store, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val node = first as l
                val responder = node.d0
                val bounds = h_2(node, second as l1_2, third as ea.b_2)
                // A null initial result or a true W0 answer ends the call at once without queuing
                // anything.
                val initial = bounds.invoke() as r3.c_2?
                if (initial != null && !responder.W0(initial)) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        val request = p1.h_2(bounds, cont)
                        val queue = responder.i0
                        val requests = queue.b as z2.b_2<p1.h_2>
                        // Bounds are read a second time inside the suspend block, and a null here
                        // resumes immediately instead of queuing.
                        val requestBounds = bounds.invoke() as r3.c_2?
                        if (requestBounds == null) {
                            cont.resume(Unit)
                        } else {
                            // Registering the cancellation handler before insertion means a
                            // request cancelled later is passed, with the queue, to p1.a_2 in mode
                            // 0.
                            cont.invokeOnCancellation(p1.a_2(0, queue, request))
                            var queued = false
                            // Scans from the newest queued request to the oldest; entries whose
                            // bounds come back null are skipped. When requestBounds.m(otherBounds)
                            // returns requestBounds unchanged, the new request is inserted right
                            // after that entry and the scan stops.
                            for (index in requests.c - 1 downTo 0) {
                                val otherBounds = (requests.a[index] as p1.h_2).a.invoke() as r3.c_2? ?: continue
                                val intersection = requestBounds.m(otherBounds)
                                if (intersection == requestBounds) {
                                    requests.a(index + 1, request)
                                    queued = true
                                    break
                                }
                                // When the result differs from the queued bounds, every request
                                // from this slot to the end of the queue is cancelled with the
                                // message below, and the scan continues toward older entries.
                                if (intersection != otherBounds) {
                                    val cause = CancellationException(
                                        "bringIntoView call interrupted by a newer, non-overlapping call"
                                    )
                                    for (i in requests.c - 1 downTo index) {
                                        (requests.a[i] as p1.h_2).b.cancel(cause)
                                    }
                                }
                            }
                            // With no matching entry found, the request goes to the front of the
                            // queue.
                            if (!queued) {
                                requests.a(0, request)
                            }
                            // X0 is only called when l0 is false, so repeated requests do not
                            // start it twice.
                            if (!responder.l0) {
                                responder.X0(0L)
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                ((first as l1.c_2).real as Animatable<Float, AnimationVector1D>).animateTo(1.0f, tween(320, easing = l1.x_2.a))
                if (!((third as c1_2).value as Boolean)) {
                    (second as m_2).F("android.permission.CAMERA")
                }
                return Unit
            }
            2 -> {
                // A zero from g() skips the whole animation.
                if ((second as i1_2).g() == 0) {
                    return Unit
                }
                val animatable = (first as l1.c_2).real as Animatable<Float, AnimationVector1D>
                // Snapping to 0 first restarts the pulse even if a previous run left the value
                // partway. The sequence takes about 110 + 850 + 180 = 1140 ms before the state is
                // cleared.
                animatable.snapTo(0.0f)
                animatable.animateTo(1.0f, tween(110))
                delay(850L)
                animatable.animateTo(0.0f, tween(180))
                (third as c1_2).value = null
                return Unit
            }
            3 -> {
                ((first as l1.c_2).real as Animatable<Float, AnimationVector1D>).stop()
                ((second as l1.c_2).real as Animatable<Float, AnimationVector1D>).animateTo(1.0f, tween(260, easing = l1.x_2.a))
                ((third as c1_2).value as () -> Any?).invoke()
                return Unit
            }
            4 -> {
                val state = third as ChannelPostingState
                val repository = first as ChannelRepository
                val channels = second as List<*>
                val onPostingChannels = PostingChannelsCallback(state, 1)
                val onError = ErrorHandler(20)
                // The producer receives the repository, the channel list and both callbacks;
                // collect suspends until the callback flow closes or the caller is cancelled.
                val postings = callbackFlow<Any?>(
                    ChannelPostingProducer(repository, onPostingChannels, channels, onError, null)
                )
                postings.collect(PostingCollector(state, 0))
                return Unit
            }
            5 -> {
                // Any exception thrown inside, including the 20000 ms timeout, makes the result
                // null instead of propagating.
                return runCatching {
                    withTimeout(20000L, SessionFetch(third as SessionSource, null, 1)) as SessionInfo
                }.getOrNull()
            }
            6 -> {
                (first as ChannelRepository).hideStory(second as String, third as String)
                return Unit
            }
            7 -> {
                val query = second as MediaQuery
                val context = third as Context
                return suspendCancellableCoroutine<LatestMedia?> { cont ->
                    val signal = CancellationSignal()
                    // Cancelling the coroutine cancels the signal, which the content resolver
                    // queries observe.
                    cont.invokeOnCancellation { signal.cancel() }
                    // Images are tried first; videos are queried only when no image was found,
                    // videos are requested and the signal is not cancelled. For example, with both
                    // flags set and an image present, the video query never runs.
                    val image = if (query.includeImages) {
                        queryLatestMedia(context, signal, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false)
                    } else {
                        null
                    }
                    val result = if (image == null) {
                        if (query.includeVideos && !signal.isCanceled) {
                            queryLatestMedia(context, signal, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true)
                        } else {
                            null
                        }
                    } else {
                        image
                    }
                    // The isActive check avoids resuming a continuation that cancellation already
                    // completed.
                    if (cont.isActive) {
                        cont.resume(result)
                    }
                }
            }
            8 -> {
                // Main.immediate runs the block without redispatch when the caller is already on
                // the main thread; the await rethrows any failure from the block.
                val deferred = (input as CoroutineScope).async(
                    Dispatchers.Main.immediate,
                    block = fa.i_2(third as fa.l, second as qa.i_2, null, 1)
                )
                return deferred.await()
            }
            9 -> {
                try {
                    // A null token makes the non-null assertion throw, and the catch swallows that
                    // along with any other Exception from the token or the registration.
                    val token = FirebaseMessaging.getInstance().token.await()
                    PushTokenSync.register(token!!, second as String, third as String)
                } catch (e: Exception) {
                    // Token registration failures are ignored.
                }
                return Unit
            }
            10 -> {
                // A null url returns null without touching the loader.
                val url = second as String? ?: return null
                return NotificationImages.loadBitmap(third as Context, url)
            }
            11 -> {
                val node = second as j2.j_2
                // g0 runs before the call and h0 after it on both paths, so h0 fires exactly once
                // whether the call succeeds or throws; the failure is then rethrown.
                try {
                    node.g0?.invoke()
                    (third as k2.e_2).a(node)
                } catch (t: Throwable) {
                    node.h0?.invoke()
                    throw t
                }
                node.h0?.invoke()
                return Unit
            }
            12 -> {
                val scope = input as u1_2
                val source = second as n1_2
                // Collection lasts as long as the snapshot flow, so this body only returns when
                // the calling scope is cancelled.
                snapshotFlow(ab.k_2(source, 10)).collect(u_2(scope, source, third as c1_2, 0))
                return Unit
            }
            13 -> {
                val store = third as c0_2
                val collector = input as FlowCollector<Any?>
                // The current state is read on the context of store.c before anything is emitted.
                val state = withContext(store.c.coroutineContext, n_2<Any?>(store, null, 2)) as v0_2
                // An l6.d_2 state emits its value first; an x0_2 state throws, a p0_2 state
                // rethrows the exception it holds, and an m0 state ends the flow with no emission.
                if (state is l6.d_2) {
                    collector.emit(state.b)
                } else {
                    if (state is x0_2) {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                    if (state is p0_2) {
                        throw state.b
                    }
                    if (state is m0) {
                        return Unit
                    }
                }
                // Later values come from store.w.b, started with n_2, cut off by the
                // ConditionLambda test, and with leading values skipped while the predicate built
                // from the first state holds.
                val updates = (store.w.b as MutableStateFlow<Any?>)
                    .onStart(n_2(store, null, 0))
                    .takeWhile(ConditionLambda(2, 1, null))
                    .dropWhile(androidx.lifecycle.r_2(state, null, 4) as suspend (Any?) -> Boolean)
                // When the stream finishes or fails, o_2 runs with the store.
                collector.emitAll(ga.n_2(updates, 2).onCompletion(o_2(store, null)))
                return Unit
            }
            14 -> {
                val store = second as c0_2
                val scope = input as CoroutineScope
                val ack = CompletableDeferred<Any?>()
                // The message carries the transform, the acknowledgement deferred, the value from
                // store.w.C() and the caller's context.
                val message = o0_2(third as suspend (Any?) -> Any?, ack, store.w.C(), scope.coroutineContext)
                val actor = store.X
                val sendResult = actor.c.trySend(message)
                // A closed channel rethrows its close cause, or a ClosedSendChannelException when
                // it closed without one; any other failed send fails the check below.
                if (sendResult.isClosed) {
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(sendResult.isSuccess)
                // Only the send that moves the counter from 0 launches the consumer; later sends
                // rely on the consumer already running.
                if ((actor.d.a_3 as AtomicInteger).getAndIncrement() == 0) {
                    actor.a.launch(block = j_2(actor, null, 15))
                }
                return ack.await()
            }
            15 -> {
                (third as Channel<Unit>).consumeEach {
                    y1_2.b.set(false)
                    // The check runs under the lock on j3.o_2.c, and a() is called outside the
                    // lock only when the check returned true.
                    val hasChanges = synchronized(j3.o_2.c) {
                        j3.o_2.j.h?.c() == true
                    }
                    if (hasChanges) {
                        j3.o_2.a()
                    }
                }
                return Unit
            }
            16 -> {
                (first as r1.l).a(second as r1.m_2)
                (third as DisposableHandle?)?.dispose()
                return Unit
            }
            17 -> {
                (first as r1.l).a(second as r1.k_2)
                (third as DisposableHandle?)?.dispose()
                return Unit
            }
            18 -> {
                val scope = input as CoroutineScope
                // Like kind 12, this collects until the calling scope is cancelled.
                snapshotFlow(SnapshotValueReader(second as d3_2, 2))
                    .collect(l0_2(0, third as Animatable<Float, AnimationVector1D>?, scope))
                return Unit
            }
            19 -> {
                val active = (second as p_2).d
                // The finally block clears the flag even when the block throws or is cancelled.
                active.value = true
                try {
                    (third as suspend (j2_2) -> Any?).invoke(input as j2_2)
                } finally {
                    active.value = false
                }
                return Unit
            }
            20 -> {
                val owner = first as p_2
                val gestureState = owner.c
                val gestureTarget = owner.b
                val pointerInput = second as n1.l1_2
                // Builds a kind 19 task with the owner as second and the captured block as third,
                // so the owner's d flag is set while the block runs.
                val task = ScopedTaskLambda(owner, third, 19)
                coroutineScope(p1_2(pointerInput, gestureState, task, gestureTarget, null))
                return Unit
            }
            21 -> {
                val owner = second as r_2
                // The flag is reset in finally, so an exception or cancellation never leaves it
                // true.
                owner.d.value = true
                try {
                    (third as d4_2).invoke(input as q_2)
                } finally {
                    owner.d.value = false
                }
                return Unit
            }
            22 -> {
                (second as u0_2).invoke(p1.a_2(1, input as p1.k_2, third as a1_2))
                return Unit
            }
            23 -> {
                val node = second as a1_2
                // The direction factor is -1 when C0 is true and 1 otherwise, and the vertical or
                // horizontal component is chosen by the node's orientation.
                val velocity = i5.q_2.f(if (node.C0) -1.0f else 1.0f, (third as a0_2).a)
                val speed = if (node.y0_2 == z1_2.Vertical) i5.q_2.c(velocity) else i5.q_2.b(velocity)
                node.B0.invoke(input as CoroutineScope, speed)
                return Unit
            }
            24 -> {
                (second as u0_2).invoke(p1.a_2(2, input as e3_2, third as g3_2))
                return Unit
            }
            25 -> {
                val node = second as g3_2
                // The input is stored on the node before the block runs, so code reading node.k
                // during the block sees it.
                node.k = input as j2_2
                (third as suspend (e3_2) -> Any?).invoke(node.l)
                return Unit
            }
            26 -> {
                val offset = r3.b_2((third as x_2).c)
                (first as suspend (d2_2, r3.b_2) -> Any?).invoke(second as d2_2, offset)
                return Unit
            }
            27 -> {
                val scope = input as CoroutineScope
                (second as Job).join()
                (third as suspend (CoroutineScope) -> Any?).invoke(scope)
                return Unit
            }
            // Kind 28 passes the scope on to launchAndAwait.
            28 -> return launchAndAwait(input as CoroutineScope)
            else -> {
                // Reached for every kind not matched above.
                val viewModel = second as AccountViewModel
                val value = input as String
                viewModel.load(value)
                var userKey: String? = null
                // With no user, setCurrentUser receives null; otherwise it receives user.b.a.
                val user = (third as FirebaseAuth).e()
                if (user != null) {
                    userKey = user.b.a
                }
                viewModel.setCurrentUser(userKey)
                return Unit
            }
        }
    }

    private suspend fun launchAndAwait(scope: CoroutineScope): Any? {
        val owner = third as f4_2
        // UNDISPATCHED starts e4_2 on the current thread until its first suspension, so it has
        // begun before t3_2.g is called.
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = e4_2(owner, null))
        t3_2.g(second as b0, o1_2(owner, scope, null))
        return Unit
    }

    companion object {
        /** Newest non-empty item in [uri], or null if there is none or the query fails. */
        @JvmStatic
        fun queryLatestMedia(context: Context, signal: CancellationSignal, uri: Uri, isVideo: Boolean): LatestMedia? =
            runCatching {
                val conditions = buildList {
                    // Zero-size rows are excluded. On SDK 30 the selection becomes "_size > 0 AND
                    // is_pending = 0 AND is_trashed = 0"; on SDK 28 it is only "_size > 0".
                    add("_size > 0")
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 29) {
                        add("is_pending = 0")
                    }
                    if (sdk >= 30) {
                        add("is_trashed = 0")
                    }
                }
                val queryArgs = Bundle().apply {
                    putString("android:query-arg-sql-selection", conditions.joinToString(" AND "))
                    putStringArray("android:query-arg-sort-columns", arrayOf("date_added", "_id"))
                    // Direction 1 is descending, and with limit 1 the query returns the single row
                    // with the latest date_added, ties broken by the larger _id.
                    putInt("android:query-arg-sort-direction", 1)
                    putInt("android:query-arg-limit", 1)
                }
                // A null cursor, an empty cursor or any exception, including the signal's
                // cancellation, yields null.
                context.contentResolver
                    .query(uri, arrayOf("_id", "date_modified"), queryArgs, signal)
                    ?.use { cursor ->
                        if (!cursor.moveToFirst()) {
                            null
                        } else {
                            // Column 0 is _id and column 1 is date_modified, following the
                            // projection order.
                            val itemUri = ContentUris.withAppendedId(uri, cursor.getLong(0))
                            val dateModified = cursor.getLong(1)
                            LatestMedia(itemUri, isVideo, dateModified)
                        }
                    }
            }.getOrNull()
    }
}
