/*
 * Exercises app and library internals directly with small fakes instead of full screens: provider
 * caching, stored token parsing, stream reads, a Firestore "in" query, coroutine timing on the
 * test scheduler, a channel drain, an opening animation, ciphertext opening, a view model toggle
 * and a timed future. Coroutine tests use runTest's virtual time, so delays are advanced by hand
 * rather than waited out. The Firestore tests pump the Robolectric main looper through settle
 * until their tasks finish.
 */
package com.quatetix.messenger.lib

import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import app.bringintoview.ScopedTaskLambda
import androidx.datastore.preferences.protobuf.CodedOutputStream
import app.bringintoview.TaskCoroutine
import app.dispatch5.TokenEntry
import app.runtime.Deadline
import app.util.MultiTypeHolder
import com.google.android.gms.internal.firebase_auth_api.g6_2
import com.google.android.gms.internal.firebase_auth_api.m4_2
import app.work.ChannelWorker
import app.scoped.ScopeProvider
import app.scoped.ScopedProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.protobuf.e0_2
import inject.DoubleCheckProvider
import inject.Provider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runTest
import proto.ProtoInputStream

/**
 * Library internals the app keeps: scoped providers (one instance, null included; a circular dependency
 * refused), the stored messaging token record, the message stream's short reads, and a query's "in" filter on a
 * field (app.dispatch4.ValueMatchFilter), TaskCoroutine's deferred action and channel consumer, the story camera's
 * opening (ScopedTaskLambda), and a timed-out future (the app.dispatch4 pool's kind 7).
 */
@RunWith(RobolectricTestRunner::class)
class LibRulesTest {

    /**
     * Wraps a lambda as a Provider so every get runs make again; any caching seen in the tests
     * comes from the provider under test, not from this wrapper.
     */
    private fun provider(make: () -> Any?) = object : Provider { override fun get(): Any? = make() }

    @Test
    fun doubleCheckCreatesOnceEvenANullAndRefusesARecursiveOtherResult() {
        // calls counts factory runs: two gets with only one run show that a null result is stored
        // rather than treated as "not yet created".
        var calls = 0
        val once = DoubleCheckProvider()
        once.factory = provider { calls++; null }
        assertNull(once.get())
        assertNull(once.get())
        assertEquals(1, calls)

        val circular = DoubleCheckProvider()
        var depth = 0
        // On the first run the factory re-enters circular.get(); the nested call (depth now 1)
        // returns its own Any() and is stored, then the outer run returns a different Any(), which
        // get refuses with IllegalStateException.
        circular.factory = provider { if (depth++ == 0) circular.get(); Any() }
        assertThrows(IllegalStateException::class.java) { circular.get() }
    }

    @Test
    fun scopedProviderCachesTheFirstValue() {
        var calls = 0
        // Each source get builds a new object, so assertSame holding while calls stays 1 proves
        // ScopedProvider.of keeps the first value.
        val source = object : ScopeProvider { override fun get(): Any? = Any().also { calls++ } }
        val scoped = ScopedProvider.of(source)
        assertSame(scoped.get(), scoped.get())
        assertEquals(1, calls)
    }

    @Test
    fun storedTokenReadsJsonOrABareTokenAndRejectsBrokenJson() {
        // A full JSON record yields all three fields, with the numeric timestamp read as a Long.
        val full = TokenEntry.parse("""{"token":"t1","appVersion":"7","timestamp":42}""")!!
        assertEquals(listOf<Any?>("t1", "7", 42L), listOf(full.token, full.appVersion, full.timestamp))
        // A string that is not JSON is taken as the bare token, with appVersion null and timestamp
        // 0.
        val bare = TokenEntry.parse("t2")!!
        assertEquals(listOf<Any?>("t2", null, 0L), listOf(bare.token, bare.appVersion, bare.timestamp))
        // Well-formed JSON lacking appVersion is rejected as a whole rather than returned as a
        // partial entry.
        assertNull(TokenEntry.parse("""{"token":"t1","timestamp":42}"""))
        assertNull(TokenEntry.parse(""))
    }

    /**
     * A message whose serialized form is exactly the given bytes; parser throws, so these reads
     * pass only if ProtoInputStream never asks for one.
     */
    private class Bytes(val bytes: ByteArray) : e0_2() {
        override fun parser() = throw UnsupportedOperationException()
        override fun writeTo(output: CodedOutputStream) = output.writeRawBytes(bytes)
    }

    @Test
    fun shortReadsKeepTheRestOfTheMessageForLaterReads() {
        // Bytes 0 through 9, so any loss or reordering shows up in the array comparisons.
        val payload = ByteArray(10) { it.toByte() }
        val stream = ProtoInputStream(Bytes(payload), null)
        assertEquals(10, stream.available())
        val head = ByteArray(4)
        // Reading 4 of 10 bytes leaves 6 available; the next read asks for 10 but returns only
        // those 6, and a read past the end returns -1.
        assertEquals(4, stream.read(head, 0, 4))
        assertEquals(6, stream.available())
        val tail = ByteArray(10)
        assertEquals(6, stream.read(tail, 0, 10))
        assertArrayEquals(payload, head + tail.copyOf(6))
        assertEquals(-1, stream.read(tail, 0, 10))

        val whole = ProtoInputStream(Bytes(payload), null)
        val out = ByteArray(12)
        // Offset 1 and length 11 into a 12-byte buffer: only the 10 message bytes are copied, into
        // positions 1 to 10, and the count is 10, not 11.
        assertEquals(10, whole.read(out, 1, 11))
        assertArrayEquals(payload, out.copyOfRange(1, 11))
        assertEquals(-1, whole.read())
        // An empty message reports end of stream at once with -1, not a zero-length read.
        assertEquals(-1, ProtoInputStream(Bytes(ByteArray(0)), null).read(out, 0, 4))
    }

    @Test
    fun aFieldInFilterMatchesDocumentsWhoseValueTheListHoldsByValue() {
        // The nanoTime suffix gives each run a fresh collection, so documents left from earlier
        // runs cannot match.
        val posts = FirebaseFirestore.getInstance().collection("lib-in-filter-${System.nanoTime()}")
        posts.document("one").set(mapOf("n" to 1L)).settle()
        posts.document("half").set(mapOf("n" to 2.5)).settle()
        posts.document("none").set(mapOf("m" to 1L)).settle()
        // The list holds the double 1.0 and the string "2.5": 1.0 matches the stored long 1
        // because Firestore compares numbers by value across long and double, the string matches
        // no number, and the document without n is never matched.
        val ids = posts.whereIn("n", listOf(1.0, "2.5")).get().settle().documents.map { it.id }
        assertEquals(listOf("one"), ids)
    }

    @Test
    fun aDeferredActionWaitsAtMost205ms() = runTest {
        var ran = false
        // The deadline lies 300 ms ahead, yet the action must run between 204 and 206 ms of
        // virtual time, so the wait is capped rather than following the deadline.
        val dueIn300ms = object : Deadline { override fun targetUptime() = SystemClock.uptimeMillis() + 300L }
        launch { TaskCoroutine({ ran = true }, dueIn300ms, 4).invoke(this) }
        // advanceTimeBy does not run tasks due exactly at the new time, hence runCurrent after
        // each advance.
        testScheduler.advanceTimeBy(204L)
        testScheduler.runCurrent()
        assertEquals(false, ran)
        testScheduler.advanceTimeBy(2L)
        testScheduler.runCurrent()
        assertEquals(true, ran)
    }

    @Test
    fun aChannelWorkerTakesOneElementPerPendingCountAndNeedsOne() = runTest {
        val handled = mutableListOf<Any?>()
        // Five elements in an unlimited channel, so every trySend succeeds and the worker never
        // waits for input.
        val queue = Channel<Any?>(Channel.UNLIMITED).apply { (1..5).forEach { trySend(it) } }
        // A pending count of 3 should let the worker take exactly three elements and bring the
        // count down to 0.
        val count = mutableStateOf(AtomicInteger(3))
        val worker = object : ChannelWorker {
            override val pendingCount = count
            override val scope: CoroutineScope = this@runTest
            override val handler: suspend (Any?) -> Any? = { handled += it }
            override val channel = queue
        }
        // Handles 1, 2 and 3 in order and leaves 4 and 5 queued.
        TaskCoroutine(worker, 15).invoke(null)
        assertEquals(listOf<Any?>(1, 2, 3), handled)
        assertEquals(0, count.value.get())
        // A second run starts with the count already at 0 and must throw IllegalStateException;
        // runBlocking is needed because assertThrows takes a plain lambda, not a suspend one.
        assertThrows(IllegalStateException::class.java) { kotlinx.coroutines.runBlocking { TaskCoroutine(worker, 15).invoke(null) } }
    }

    /** The story camera's opening (ScopedTaskLambda kind 1): the camera permission is asked for once the opening ends, unless granted. */
    @Test
    fun theStoryCameraAsksForTheCameraOnceOpenUnlessGranted() = runTest(FrameClock()) {
        val launched = mutableListOf<Any?>()
        // Records each launch input instead of starting an activity; contract throws, so only
        // launch may be used.
        val launcher = e.m_2(object : ActivityResultLauncher<Any?>() {
            override fun launch(input: Any?, options: ActivityOptionsCompat?) { launched += input }
            override fun unregister() = Unit
            override val contract: ActivityResultContract<Any?, *> get() = throw UnsupportedOperationException()
        })
        val granted = l1.c_2(Animatable(0f))
        // With the flag true, the opening animates granted to 1 and launches nothing.
        ScopedTaskLambda(granted, launcher, x2.l1_2(true), null, 1).invoke(null)
        assertEquals(1f, granted.value)
        assertEquals(emptyList<Any?>(), launched)
        // A fresh Animatable with the flag false: the same launcher now receives the camera
        // permission exactly once.
        ScopedTaskLambda(l1.c_2(Animatable(0f)), launcher, x2.l1_2(false), null, 1).invoke(null)
        assertEquals(listOf<Any?>("android.permission.CAMERA"), launched)
    }

    /** A frame clock whose frames come 16 ms apart. */
    private class FrameClock : MonotonicFrameClock {
        private var time = 0L
        /**
         * Hands onFrame the current time, then adds 16 ms in nanoseconds: frames arrive at 0,
         * 16_000_000, 32_000_000 and so on.
         */
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(time.also { time += 16_000_000L })
    }


    /** MultiTypeHolder's DEMs (AES-SIV kind 3, AES-CTR-HMAC kind 2) open a ciphertext past its header; a changed one is refused. */
    @Test
    fun aDemOpensItsCiphertextPastTheHeaderAndRefusesAChangedOne() {
        // Turns each pair of hex digits into one byte, so the string's length must be even.
        fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
        val siv = hex("0707d140614097e991c3c83912dadebb8c4858a954c245d7f3652ae09de5")
        val sivKey = ByteArray(64) { it.toByte() }
        assertEquals("hello doodle", String(MultiTypeHolder(g6_2(64)).d(sivKey, 2, siv)))
        // Flipping the lowest bit of the last ciphertext byte must make d throw
        // GeneralSecurityException rather than return altered plaintext.
        siv[siv.size - 1] = (siv.last().toInt() xor 1).toByte()
        assertThrows(java.security.GeneralSecurityException::class.java) { MultiTypeHolder(g6_2(64)).d(sivKey, 2, siv) }
        val eta = hex("096465666768696a6b6c6d6e6f70717273f6da02f0d23c8a17626379ed092dd45a7e7e8bef340ca149c818778f")
        // 16 bytes of 0 to 15 followed by 32 bytes of 32 to 63, their lengths matching the two
        // sizes passed to m4_2.
        val etaKey = ByteArray(16) { it.toByte() } + ByteArray(32) { (32 + it).toByte() }
        assertEquals("hello doodle", String(MultiTypeHolder(m4_2(16, 32)).d(etaKey, 1, eta)))
    }
    @Test
    fun theEmojiBoostToggleIsIgnoredWithoutEditRights() {
        // A freshly built view model; switching the toggle on through the editor lambda must leave
        // emojiBoostEnabledState false.
        val viewModel = app.channel3.ChannelViewModel()
        app.ui2.EditorKeyLambda(viewModel, 5).invoke(true)
        assertEquals(false, viewModel.emojiBoostEnabledState.value)
    }

    @Test
    fun aFutureThatTimesOutCompletesWithNullAndCancelsItsInput() {
        // The test never completes this input, so only the timeout can settle the result.
        val input = callbacks.SafeFuture(callbacks.DelegateFuture())
        val executor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor()
        try {
            val result = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture<Any?> { completer ->
                app.backup.task.DroppedEventsTask(input, executor, 1L, 0).attach(callbacks.ResultSink(completer))
            }
            // A 5-second bound makes a stuck timeout fail the test instead of hanging it.
            assertNull(result.get(5, TimeUnit.SECONDS))
            // The timeout task cancels the input right after it completes the result: let it finish.
            executor.shutdown()
            executor.awaitTermination(5, TimeUnit.SECONDS)
            assertEquals(true, input.isCancelled)
        } finally {
            // shutdownNow in finally stops the executor thread even when an assertion fails first.
            executor.shutdownNow()
        }
    }

    /**
     * Idles the Robolectric main looper in 10 ms slices until the task completes or 15 s pass, so
     * work posted to that paused looper gets to run; result throws if the task is still incomplete
     * or has failed.
     */
    private fun <T> Task<T>.settle(): T {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!isComplete && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(2) }
        return result
    }
}
