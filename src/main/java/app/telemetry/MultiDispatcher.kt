/*
 * Runs one of many small callbacks chosen by the integer kind, each acting on the single target
 * object passed in at construction. One class serves as the SQLite event-store job, the gzipped
 * JSON upload over HttpURLConnection, future completers, listener notifications, and Task
 * continuations. Each interface method switches on kind or casts target to the type it expects, so
 * a kind must be paired with a target of the matching type. A mismatch fails with
 * ClassCastException at call time. No state is shared between calls beyond the two constructor
 * values.
 */
package app.telemetry

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.analytics.CounterDelta
import app.analytics.MediaInfoSource
import app.auth.TokenSource
import app.base.LayoutHolder
import app.base.ResultStub
import app.base.StreamHolder
import app.check.CheckSource
import app.checkimpl.UserCallbackHolder
import app.codec.CodecDescriptor
import app.codec.CodecRanker
import app.codec.CodecTypes
import app.common.CompleterResolver
import app.common.ResultSinkHolder
import app.content.ContentGroup
import app.continuations.DispatchContinuation
import app.errors.EncodingFailure
import app.events.ListenerEvent
import app.eventstore.EventStoreSource
import app.eventstore.StoreCallback
import app.fetch.FetchHolder
import app.firestore.ErrorCode
import app.firestore.FirestoreException
import app.functions.ValueFunction
import app.guard.GuardedWork
import app.holders.TaskHolder
import app.json.JsonEncoderConfig
import app.json.JsonEventWriter
import app.listeners.ListenerStub
import app.logging.Logs
import app.mapping.SessionMapper
import app.metrics.DropReason
import app.metrics.MetricsSnapshot
import app.payload.EncoderInput
import app.payload.JsonDecoder
import app.plan.DisplayCountPlan
import app.player.CallbackTarget
import app.player.MediaInfo
import app.player.PlaybackDetails
import app.player.PlaybackSettings
import app.player.PlayerState
import app.player.ProgressCallback
import app.player.TrackFormat
import app.proto.FetchResult
import app.remote.FetchDecoder
import app.runnables.GuardedRunnable
import app.rx.SourceMapper
import app.scheduling.DrawContextStub
import app.session.SessionProvider
import app.session.SessionState
import app.shared.SessionHolder
import app.shared.StoreQuery
import app.source.ResultHandler
import app.source.SwitchRunnableStub
import app.stats.TargetHolder
import app.streams.StreamSource
import app.surface.SettableHolder
import app.surface.SurfaceHolder
import app.sync.ContactSyncTask
import app.sync.ForwardingHost
import app.task.DispatchRequest
import app.task.DispatchTask
import app.functions.UserTokenHandler
import app.transport.PendingEvent
import app.upload.UploadConfig
import app.work.WorkerHostHolder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.time.Instant
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.signal.libsignal.internal.FilterExceptions
import org.signal.libsignal.media.WebpSanitizer
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.sgxsession.SgxClient
import org.signal.libsignal.usernames.Username

/** Several small callbacks merged into one class; [kind] selects which one runs. */
class MultiDispatcher private constructor(val kind: Int, val target: Any?) : FilterExceptions.ThrowingLongFunction<Any?>,
    Continuation<Any?, Any?>,
    FilterExceptions.ThrowingNativeOperation<Any?>,
    CompleterResolver,
    FilterExceptions.ThrowingNativeVoidOperation,
    ResultHandler,
    ListenerEvent,
    SessionMapper,
    CodecRanker,
    SourceMapper,
    GuardedWork {

    /**
     * Secondary constructor that keeps kind and target and does not store the middle argument.
     */
    constructor(kind: Int, ignored: Any?, target: Any?) : this(kind, target)

    /**
     * Same as the primary constructor with the argument order swapped.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Always builds kind 10 with the task as target. The else branch of then handles this, because
     * kind 10 is neither 2 nor 7.
     */
    constructor(dispatchTask: DispatchTask, request: DispatchRequest) : this(10, dispatchTask)

    /**
     * Hands the callback to the handler of the forwarding host found through the target holder's
     * kind property.
     */
    override fun forward(progressCallback: ProgressCallback) {
        val host = (target as WorkerHostHolder).kind as ForwardingHost
        host.handler.forward(progressCallback)
    }

    /**
     * Applies the target function to the value and casts the result to StreamSource.
     */
    override fun apply(value: Any?): StreamSource {
        return (target as ValueFunction).invoke(value) as StreamSource
    }

    /**
     * Returns 1 only if the codec's type matches the track and the codec reports itself
     * compatible, and 0 otherwise. For example, a codec whose typeName equals format.sampleType
     * and whose isCompatible(format, false) is true scores 1. A typeName matching neither the
     * sample type nor the alternate type scores 0 without isCompatible being called.
     */
    override fun score(value: Any?): Int {
        val format = target as TrackFormat
        val codec = value as CodecDescriptor
        val typeName = codec.typeName
        if (typeName != format.sampleType && typeName != CodecTypes.alternateType(format)) {
            return 0
        }
        return if (codec.isCompatible(format, false)) 1 else 0
    }

    /**
     * Kind 25 reads drop metrics, kind 26 purges expired events, and kind 27 resets metrics state.
     * Every other kind schedules pending events, and each branch opens its own transaction.
     */
    override fun runJob(): Any? {
        return when (kind) {
            25 -> {
                val store = target as EventStoreSource
                val defaultSize = MetricsSnapshot.defaultSize
                // This fresh plan and the empty map go to StoreCallback along with the store,
                // which handles every row of the drop query.
                val plan = DisplayCountPlan(5)
                plan.owner = null
                plan.source = ArrayList<Any?>()
                plan.handler = null
                plan.label = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val writableDatabase: SQLiteDatabase = store.openDatabase()
                // The read runs inside a transaction, so the counts come from one consistent view
                // of log_event_dropped.
                writableDatabase.beginTransaction()
                try {
                    val metrics = EventStoreSource.readCursor(
                        writableDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        StoreCallback(store, droppedCounts, plan, 0)
                    ) as MetricsSnapshot
                    // The transaction is marked successful only after readCursor returns. If it
                    // throws, endTransaction in finally rolls back and the exception propagates.
                    writableDatabase.setTransactionSuccessful()
                    metrics
                } finally {
                    writableDatabase.endTransaction()
                }
            }

            26 -> {
                (target as EventStoreSource).run {
                    // Events older than maxAgeMs count as expired. For example, a clock at
                    // 1,000,000 and maxAgeMs 600,000 give a cutoff of 400,000.
                    val cutoff = clock.now() - config.maxAgeMs
                    val writableDatabase: SQLiteDatabase = openDatabase()
                    writableDatabase.beginTransaction()
                    try {
                        // The same argument array feeds both the count query and the delete, so
                        // within this transaction the rows counted are the rows removed.
                        val selectionArgs = arrayOf(java.lang.String.valueOf(cutoff))
                        val cursor: Cursor = writableDatabase.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            selectionArgs
                        )
                        // The cursor is closed in finally, so a throw from recordDropped does not
                        // leak it.
                        try {
                            while (cursor.moveToNext()) {
                                val count = cursor.getInt(0)
                                val transportName = cursor.getString(1)
                                // Each transport gets one drop record holding its own expired
                                // count, tagged MESSAGE_TOO_OLD.
                                recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                            }
                        } finally {
                            cursor.close()
                        }

                        // The number of deleted rows becomes the job's result.
                        val deleted = writableDatabase.delete("events", "timestamp_ms < ?", selectionArgs)
                        writableDatabase.setTransactionSuccessful()
                        deleted
                    } finally {
                        writableDatabase.endTransaction()
                    }
                }
            }

            27 -> {
                ((target as TaskHolder).store as EventStoreSource).run {
                    val writableDatabase: SQLiteDatabase = openDatabase()
                    writableDatabase.beginTransaction()
                    try {
                        // Clearing the drop table and stamping the upload time share one
                        // transaction, so either both take effect or neither does.
                        writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()

                        writableDatabase.compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms=${clock.now()}"
                        ).execute()
                        writableDatabase.setTransactionSuccessful()
                    } finally {
                        writableDatabase.endTransaction()
                    }
                }
                null
            }

            else -> {
                (target as DisplayCountPlan).run {
                    // Loads pending events through the plan's source and hands each one to the
                    // plan's handler with the arguments 1 and false.
                    @Suppress("UNCHECKED_CAST")
                    for (event in (source as EventStoreSource).loadPending(StoreQuery(5)) as Iterable<PendingEvent>) {
                        (handler as DrawContextStub).schedule(event, 1, false)
                    }
                }
                null
            }
        }
    }

    /** Posts the gzipped JSON payload; 500 when the host can't be reached, 400 when writing fails. */
    @Throws(IOException::class)
    fun sendRequest(request: ContactSyncTask): ResultStub {
        // The target supplies the read timeout and the JSON encoder configuration, while the
        // request supplies the URL, optional key and payload.
        val backend = target as UploadConfig
        val requestUrl = request.url as URL
        if (Log.isLoggable(LOG_TAG, 4)) {
            String.format("Making request to: %s", requestUrl)
        }
        val connection = requestUrl.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically. A 301, 302 or 307 is returned to the caller
        // together with its Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when the request carries a non-null key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer before the body ends.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val payload = request.payload as EncoderInput
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val options = backend.encoder.config as JsonEncoderConfig
                    val jsonWriter = JsonEventWriter(
                        writer,
                        options.objectRules,
                        options.valueRules,
                        options.defaultRule,
                        options.skipNulls
                    )
                    jsonWriter.write(payload)
                    jsonWriter.finish()
                    // Flushing pushes buffered characters into the gzip stream before the use
                    // blocks close it.
                    jsonWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Log.isLoggable(LOG_TAG, 6)
            return ResultStub(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.isLoggable(LOG_TAG, 6)
            return ResultStub(500, null, 0L)
        } catch (e: EncodingFailure) {
            Log.isLoggable(LOG_TAG, 6)
            return ResultStub(400, null, 0L)
        } catch (e: IOException) {
            Log.isLoggable(LOG_TAG, 6)
            return ResultStub(400, null, 0L)
        }

        // Reading the status blocks until the server responds to the completed body.
        val responseCode: Int = connection.responseCode
        if (Log.isLoggable(LOG_TAG, 4)) {
            String.format("Status Code: %d", responseCode)
        }
        Logs.debugFormat(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Logs.debugFormat(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Any status other than a redirect or 200 is returned as-is with no URL and zero wait. A
        // 200 goes on to parse the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return ResultStub(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream: InputStream =
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                stream.use { body ->
                    val waitMillis = JsonDecoder.parse(BufferedReader(InputStreamReader(body))).waitMillis
                    ResultStub(responseCode, null, waitMillis)
                }
            }
        }
        // The Location header of the redirect becomes the result's URL.
        val url = URL(connection.getHeaderField("Location"))
        return ResultStub(responseCode, url, 0L)
    }

    /**
     * Stores or routes the result sink according to kind and returns a descriptive label string.
     * Kind 5 keeps the sink as a completer, kind 6 keeps it as the surface's close completer, kind
     * 22 wires a stream update, and other kinds defer to the session executor.
     */
    override fun completeWith(resultSink: ResultSinkHolder): Any? {
        return when (kind) {
            5 -> {
                (target as SettableHolder).run {
                    completer = resultSink
                    "SettableFuture hashCode: ${hashCode()}"
                }
            }

            6 -> {
                (target as SurfaceHolder).closeCompleter = resultSink
                "SurfaceOutputImpl close future complete"
            }

            22 -> {
                (target as StreamHolder).run {
                    // The sink's hash code is recorded in the session tags under the stream-update
                    // key and is also used in the returned label.
                    val hashCode = resultSink.hashCode()
                    (session.tags as LayoutHolder).values.put(
                        "androidx.camera.video.VideoCapture.streamUpdate",
                        hashCode
                    )
                    // The same flag is shared by the listener and the guarded runnable that is
                    // added to the sink.
                    val atomicBoolean = AtomicBoolean(false)
                    val listenerStub = ListenerStub(atomicBoolean, resultSink, this)
                    resultSink.addListener(
                        GuardedRunnable(atomicBoolean, this, listenerStub, 29),
                        android.support.v4.media.session.c_2.m()
                    )
                    // The listener is also registered on the session, so both the session and the
                    // sink can reach it.
                    session.addCallback(listenerStub)
                    String.format(
                        "%s[0x%x]",
                        "androidx.camera.video.VideoCapture.streamUpdate",
                        resultSink.hashCode()
                    )
                }
            }

            else -> {
                (target as SessionHolder).run {
                    // The sink is passed to SwitchRunnableStub(23) on the holder's executor
                    // instead of being completed here.
                    executor.execute(SwitchRunnableStub(23, this, resultSink))
                }
                "updateSessionConfigAsync"
            }
        }
    }

    /**
     * Kinds 12 to 16 forward the target to the matching CallbackTarget method. Kind 17 sets the
     * holder's state, and other kinds add a counter delta.
     */
    override fun invoke(obj: Any?) {
        when (this.kind) {
            12 -> {
                (target as MediaInfo).let { mediaInfo ->
                    (obj as CallbackTarget).onMediaInfoChanged(mediaInfo)
                }
            }

            13 -> {
                (target as PlaybackDetails).let { details ->
                    (obj as CallbackTarget).onDetailsChanged(details)
                }
            }

            14 -> {
                (target as ContentGroup).let { contentGroup ->
                    (obj as CallbackTarget).onContentChanged(contentGroup)
                }
            }

            15 -> {
                (target as MediaInfoSource).let { infoSource ->
                    (obj as CallbackTarget).onMediaInfoChanged(infoSource.owner.mediaInfo)
                }
            }

            16 -> {
                (target as PlaybackSettings).let { settings ->
                    (obj as CallbackTarget).onSettingsChanged(settings)
                }
            }

            17 -> {
                (target as PlayerState).let { state ->
                    (obj as TargetHolder).state = state
                }
            }

            else -> {
                (target as CounterDelta).let { delta ->
                    (obj as TargetHolder).run {
                        // Deltas are added to the current values. For example, x=3 with xDelta=2
                        // becomes 5.
                        x += delta.xDelta
                        y += delta.yDelta
                    }
                }
            }
        }
    }

    /**
     * Kind 4 passes the target to SgxClient's e, and any other kind passes it to Username's b.
     */
    override fun run_2(): Any? {
        return when (kind) {
            4 -> SgxClient.e(target as SgxClient)
            else -> Username.b(target as Username.UsernameLink)
        }
    }

    /**
     * Kind 2 decodes a fetch result, kind 7 mirrors a task into a completion source, and other
     * kinds start token gathering for a dispatch.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            2 -> {
                (target as FetchHolder).run {
                    val remoteDecoder = decoder
                    // On failure, an UNAUTHENTICATED Firestore error first invalidates both
                    // tokens, and then every failure is rethrown.
                    if (!task.isSuccessful) {
                        if (task.exception is FirestoreException
                            && (task.exception as FirestoreException).code == ErrorCode.UNAUTHENTICATED
                        ) {
                            val auth = authState
                            auth.primaryToken.invalidateToken()
                            auth.secondaryToken.invalidate()
                        }
                        throw task.exception!!
                    }
                    val result = task.result as FetchResult
                    // The version is decoded once from the read time and passed to the decoding of
                    // each entry.
                    val version = FetchDecoder.decodeVersion(result.readTime())
                    val count = result.entryCount()
                    // The list is presized to the entry count and keeps entries in index order.
                    val arrayList = ArrayList<Any?>(count)
                    for (i in 0 until count) {
                        arrayList.add(FetchDecoder.decodeEntry(result.entry(i), version))
                    }
                    arrayList
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val completionSource = target as TaskCompletionSource<Any?>
                // The source gets the task's result on success and its exception otherwise.
                if (task.isSuccessful) {
                    completionSource.setResult(task.result)
                } else {
                    completionSource.setException(task.exception!!)
                }
                null
            }

            else -> {
                // The auth token and the check token are requested together, and a missing
                // provider gives an already-completed null task.
                val dependencies = (target as DispatchTask).dependencies
                val executor: Executor = dependencies.executor
                val tokenSource = dependencies.tokenProvider.get() as TokenSource?
                val tokenTask: Task<*> =
                    if (tokenSource == null) Tasks.forResult<Any?>(null)
                    else tokenSource.getToken(false).continueWith(executor, ContinuationStub(28))
                val checkSource = dependencies.checkProvider.get() as CheckSource?
                val checkTask: Task<*> =
                    if (checkSource == null) Tasks.forResult<Any?>(null)
                    else (checkSource as UserCallbackHolder).fetchToken(false)!!
                        .onSuccessTask(executor, UserTokenHandler(dependencies))
                // The dispatch continuation runs only after both tasks succeed and receives both
                // tasks to read their results.
                Tasks.whenAll(tokenTask, checkTask).onSuccessTask(
                    executor, DispatchContinuation(tokenTask, dependencies, checkTask, 19)
                )
            }
        }
    }

    /**
     * Passes the target stream to WebpSanitizer's a.
     */
    override fun run() {
        WebpSanitizer.a(target as InputStream)
    }

    /**
     * Passes the target Instant and the given long to SessionRecord's O.
     */
    override fun apply(l: Long): Any? {
        return SessionRecord.O(target as Instant, l)
    }

    /**
     * The cast checks that target is a SessionProvider, and the value itself is returned cast to
     * SessionState.
     */
    override fun apply_2(value: Any?): SessionState {
        target as SessionProvider
        return value as SessionState
    }

    private companion object {
        /**
         * Tag checked by every Log.isLoggable call in sendRequest.
         */
        private const val LOG_TAG = "TRuntime.CctTransportBackend"
    }
}
