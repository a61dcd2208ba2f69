/*
 * Packs many small callbacks into one class: each instance stores an integer kind and two untyped
 * operands, and each interface method casts those operands to the types it expects. Methods that
 * serve several roles branch on kind, while single-role methods ignore it. A dispatcher therefore
 * has to be built with the kind and operand order that match the callback it is handed to;
 * otherwise a cast throws when the callback runs. The bodies cover task continuations, completer
 * attachment for camera futures, component factories, native calls, acknowledgement of a written
 * mutation batch in a local cache, and LRU garbage collection of cached targets and documents.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.SystemClock
import android.os.Trace
import android.util.SparseArray
import android.view.Surface
import apicall.ListenerNotifier
import apicall.RemoteCall
import batch.BatchResult
import callback.ResultCallback
import camera.CallbackFutures
import camera.CameraXCore
import camera.FrameSource
import camera.InitTask
import camera.SurfaceRequest
import camera.TransformationInfo
import camera.TransformationInfoListener
import cameraimpl.CaptureCallbacks
import cameraimpl.CaptureConfig
import cameraimpl.CaptureTask
import cameraimpl.ObservedValue
import cameraimpl.ValueObserver
import cameramodule.CameraModule
import capture.CaptureController
import checks.Assert
import client.ListenerRegistration
import client.RequestSpec
import client.ServiceClient
import client.ServiceClientImpl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.functions.FunctionsRegistrar
import completable.CompletableObserver
import completable.CompletableSource
import components.ComponentContainer
import androidx.camera.core.impl.utils.futures.Futures
import com.google.firebase.firestore.FieldValue
import functionsapi.CallableHost
import org.signal.libsignal.internal.Native
import core.QueryMatcher
import database.DatabaseUtil
import events.EventSlot
import functional.Mapper
import functional.ValueSupplier
import functionsapi.CallOptions
import functionsapi.CallableClient
import futures.Completer
import futures.CompleterResolver
import futureutil.AsyncFunction
import glutil.InputFormat
import gmsapi.ApiRequest
import gmsapi.CompletionSource
import gmsapi.ResultSource
import info.ValueExtractor
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import keyed.KeyedMap
import listenable.PendingResult
import local.BufferConsumer
import local.CollectionResult
import local.DocumentRemover
import local.KeyedSource
import local.LocalCache
import local.LruCollector
import local.LruDelegate
import local.RollingSequenceBuffer
import local.TargetRemover
import logging.Logger
import model.Document
import model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath
import model.DocumentName
import model.Version
import mutation.Mutation
import mutation.MutationBatch
import mutation.MutationResult
import org.signal.libsignal.internal.FilterExceptions
import org.signal.libsignal.messagebackup.MessageBackup
import org.signal.libsignal.messagebackup.OnlineBackupValidator
import org.signal.libsignal.protocol.fingerprint.ScannableFingerprint
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.zkgroup.NotarySignature
import pipeline.CameraPipeline
import preview.CaptureCallbackFactory
import preview.CaptureResultWaiter
import preview.CompleterCallback
import preview.TextureSurfaceProvider
import provider.BindCallback
import provider.Binding
import provider.CaptureResolver
import provider.ScopeBinder
import provider.ScopeKey
import registry.Component
import registry.ComponentFactory
import registry.Qualified
import sorted.SortedView
import sql.Query
import store.Snapshot
import store.StoreException
import store.TransactionFunction
import txn.StoreTransaction
import app.version.LibraryVersion

// Shared callback implementation; [kind] selects the behaviour of each callback.
class TaskDispatcher(val kind: Int, val first: Any?, val second: Any?) :
    Continuation<Any?, Any?>,
    CompleterResolver,
    ValueObserver,
    ComponentFactory,
    FilterExceptions.ThrowingNativeVoidOperation,
    ValueSupplier,
    Mapper,
    RemoteCall,
    TransformationInfoListener,
    FilterExceptions.ThrowingLongConsumer,
    ListenerNotifier,
    CompletableSource,
    TransactionFunction,
    AsyncFunction {

    /**
     * Fixes kind 12, so attachCompleter takes its waitForCaptureResult branch; the factory
     * argument is not stored.
     */
    constructor(factory: CaptureCallbackFactory, callbacks: CaptureCallbacks, waiters: ArrayList<*>) : this(12, callbacks, waiters)

    /**
     * Takes the target before the kind and stores name as the second operand.
     */
    constructor(target: Any?, kind: Int, name: String) : this(kind, target, name)

    /**
     * Submits the stored request to the service client and wraps the completion source in a
     * ResultCallback tagged with the spec's tag; the client must be a ServiceClientImpl or the
     * cast fails.
     */
    override fun accept(o: Any, source: CompletionSource) {
        val spec = this.first as RequestSpec
        val request = this.second as ApiRequest?
        val serviceClient = o as ServiceClient
        val resultCallback = ResultCallback(source, spec.tag)
        (serviceClient as ServiceClientImpl).submit(request, resultCallback)
    }

    /**
     * Passes the handle, the bytes held in first and the signature's raw contents to the native
     * verify call; this method returns nothing, so the outcome comes only from that call.
     */
    override fun accept(value: Long) {
        Native.ServerPublicParams_VerifySignature(value, this.first as ByteArray, (this.second as NotarySignature).internalContentsForJNI)
    }

    /**
     * Builds a still-capture future from the first config's JPEG quality and rotation and runs it
     * on the camera pipeline when the module is bound.
     */
    override fun apply(o: Any?): PendingResult {
        val captureTask = this.first as CaptureTask
        val configs = this.second as ArrayList<*>
        val controller = captureTask.owner as CaptureController

        // Only configs[0] is read; an empty list throws IndexOutOfBoundsException here.
        val qualityOptions = (configs[0] as CaptureConfig).implementationOptions
        val qualityOption = CaptureConfig.OPTION_JPEG_QUALITY
        var qualityValue: Any? = 100
        try {
            // If retrieveOption throws IllegalArgumentException, the quality stays 100; the
            // rotation below falls back to 0 the same way.
            qualityValue = qualityOptions.retrieveOption(qualityOption)
        } catch (e: IllegalArgumentException) {
            // keeps the default quality
        }
        val quality: Int = qualityValue as Int

        val rotationOptions = (configs[0] as CaptureConfig).implementationOptions
        val rotationOption = CaptureConfig.OPTION_ROTATION
        var rotationValue: Any? = 0
        try {
            rotationValue = rotationOptions.retrieveOption(rotationOption)
        } catch (e: IllegalArgumentException) {
            // keeps the default rotation
        }
        val rotation: Int = rotationValue as Int

        // A null binding means there is no pipeline yet, so the method returns an already-failed
        // future instead of throwing.
        val binding = (controller.module as CameraModule).binding
        if (binding != null) {
            val cameraPipeline = binding.value as CameraPipeline
            // nonCancellationPropagating keeps a caller's cancel from cancelling the capture that
            // the resolver started.
            return Futures.nonCancellationPropagating(
                CallbackFutures.fromResolver(CaptureResolver(cameraPipeline, quality, rotation))
            )
        }
        val e = Exception("Failed to take picture: pipeline is not ready.")
        return Futures.immediateFailedFuture(e)
    }

    /**
     * Claims a document inside the store transaction. It rereads the snapshot through the
     * transaction, refuses when claimedBy is already set, and then writes the claimant with a
     * server timestamp.
     */
    @Throws(StoreException::class)
    override fun apply(transaction: StoreTransaction): Any? {
        val current = this.first as Snapshot
        val claimant = this.second as String?

        val snapshot: Snapshot = transaction.get(current.reference)

        // Only claim when nobody holds the document yet
        val alreadyClaimedBy = snapshot.getString("claimedBy")
        // Null and blank values both count as unclaimed; any other value makes check throw
        // IllegalStateException, so the update below is never reached.
        check((alreadyClaimedBy ?: "").isBlank())

        val reference = current.reference
        val update = mapOf(
            "claimedBy" to claimant,
            "claimedAt" to FieldValue.serverTimestamp()
        )
        transaction.update(reference, update)

        // Returns the data as read before the update, so the result still shows the old claim
        // fields; null data becomes an empty map.
        return snapshot.data ?: emptyMap<Any?, Any?>()
    }

    /**
     * Subscribes the same observer to both sources in turn, without waiting for the first to
     * finish, so the observer can be signalled once by each source.
     */
    override fun subscribe(observer: CompletableObserver) {
        val firstSource = this.first as CompletableSource
        val secondSource = this.second as CompletableSource
        firstSource.subscribe(observer)
        secondSource.subscribe(observer)
    }

    /**
     * YUV input is chosen only when the request's dynamic range is 10-bit HDR and the update
     * carries a camera transform; any other combination uses DEFAULT.
     */
    override fun onTransformationInfoUpdate(info: TransformationInfo) {
        val cameraPipeline = this.first as CameraPipeline
        val request = this.second as SurfaceRequest

        val format: InputFormat =
            if (request.dynamicRange.is10BitHdr && info.hasCameraTransform()) InputFormat.YUV
            else InputFormat.DEFAULT

        // The renderer checks it is initialized and on its GL thread, and reconfigures only when the format
        // actually changes.
        cameraPipeline.renderer.setInputFormat(format)
    }

    /**
     * Kind 8 builds a LibraryVersion from platform data, and kind 17 runs another component's
     * factory inside a trace section. Every other kind hands both qualified operands and the
     * container to FunctionsRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            8 -> {
                val libraryName = this.second as String?
                val extractor = this.first as ValueExtractor
                val context = container.get(Context::class.java) as Context

                // extractor.kind picks the value: 6 gives the target SDK, 7 the minimum SDK, 8 the
                // device form factor, and anything else the installer package name. Each falls
                // back to an empty string when the data is missing.
                val platformValue: String = when (extractor.kind) {
                    6 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    7 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    8 -> {
                        // Features are checked in this order, so a device that reports both
                        // television and watch is labelled tv.
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        val installerPackageName =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        // Spaces and slashes become underscores; for example "my store/app"
                        // becomes "my_store_app".
                        if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
                    }
                }
                return LibraryVersion(libraryName, platformValue)
            }
            17 -> {
                val sectionName = this.second as String?
                val component = this.first as Component

                // The finally block ends the section even when the factory throws, so begin and
                // end calls stay paired.
                try {
                    Trace.beginSection(sectionName)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                return FunctionsRegistrar.a(this.first as Qualified?, this.second as Qualified?, container)
            }
        }
    }

    /**
     * Ignores the incoming value and forwards a stored object to the stored observer: kind 5
     * passes the frame source, and every other kind passes the transaction.
     */
    override fun onValue(value: ObservedValue) {
        when (kind) {
            5 -> {
                val frameSource = this.first as FrameSource
                val observer = this.second as ValueObserver
                observer.onValue(frameSource)
            }
            else -> {
                val transaction = this.first as StoreTransaction
                val observer = this.second as ValueObserver
                observer.onValue(transaction)
            }
        }
    }

    /**
     * Kind 14 acknowledges a written mutation batch in the local cache and returns the batch's
     * documents; every other kind runs LRU garbage collection and returns a CollectionResult.
     */
    override fun get(): Any? {
        when (kind) {
            14 -> {
                val localCache = this.first as LocalCache
                val result = this.second as BatchResult
                val batch = result.batch as MutationBatch
                val results = result.results as ArrayList<*>

                // The stream token from the write result is set and saved before any document is
                // touched.
                val mutationQueue = localCache.mutationQueue
                val streamToken = result.streamToken as com.google.protobuf.l?
                mutationQueue.streamToken = streamToken
                mutationQueue.saveToken()

                val remoteDocuments = localCache.remoteDocuments
                val keys = batch.keys()
                val mutations = batch.mutations

                // Each key in the batch must have an acknowledged version in result.versions, and
                // the hard assert fails otherwise.
                for (entry in keys) {
                    val key = entry as DocumentName?
                    val document: Document = remoteDocuments.getDocument(key)
                    val version = (result.versions as SortedView).lookup(key) as Version?

                    Assert.hardAssert(version != null, "docVersions should contain every doc in the write.")
                    // A negative compareWith means the cached copy is behind. For example, cached
                    // version 5 against acknowledged version 7 applies the results, while 7
                    // against 7 leaves the document unchanged.
                    if (document.version.compareWith(version) < 0) {
                        val size = mutations.size
                        // Mutations and results are paired by index, so their counts must be
                        // equal.
                        Assert.hardAssert(
                            results.size == size,
                            "Mismatch between mutations length (%d) and results length (%d)",
                            size,
                            results.size
                        )
                        // Only mutations whose key equals this document apply their result, in
                        // batch order.
                        for (i in 0 until size) {
                            val mutation = mutations[i] as Mutation
                            if (mutation.key == document.key) {
                                mutation.applyResult(document, results[i] as MutationResult?)
                            }
                        }
                        // Documents that exist or are known deleted after the results are
                        // applied are written back, at the batch commit version.
                        if (document.isValidDocument()) {
                            // The rewritten document is stored at the batch commit version, not at
                            // the per-key acknowledged version.
                            remoteDocuments.putDocument(document, result.commitVersion as Version?)
                        }
                    }
                }
                // After the documents are written, the batch leaves the mutation queue and its
                // overlays are dropped by batch id.
                localCache.mutationQueue.removeBatch(batch)
                localCache.mutationQueue.checkConsistency()
                localCache.overlayCache.removeOverlays(batch.batchId)

                val localDocuments = localCache.localDocuments
                val changedKeys = HashSet<Any?>()
                // Keys whose mutation result has non-empty transform results are collected, and
                // only their overlays are recomputed from a fresh readAll.
                for (i in 0 until results.size) {
                    if (!(results[i] as MutationResult).transformResults.isEmpty()) {
                        changedKeys.add((mutations[i] as Mutation).key)
                    }
                }
                localDocuments.saveOverlays((localDocuments.source as DocumentStore).readAll(changedKeys))

                // Returns the local view of every key in the batch, including keys whose remote
                // copy was left unchanged.
                return localCache.localDocuments.readDocuments(batch.keys())
            }
        }

        val localCache = this.first as LocalCache
        val collector = this.second as LruCollector

        val activeTargets: SparseArray<*> = localCache.activeTargets
        // Collection runs only when the cache size, the SQLite page_size in bytes times
        // page_count, reaches this value.
        val lruThreshold: Long = 104_857_600
        // Upper limit on how many sequence numbers one pass may mark for collection.
        val maxSequenceNumbersToCollect = 1000

        val delegate = collector.delegate as LruDelegate
        val persistence = delegate.persistence

        val pageCount: Long = persistence.query("PRAGMA page_count").cursor().use { cursor: Cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else null
        }!!
        val pageSize: Long? = persistence.query("PRAGMA page_size").cursor().use { cursor: Cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else null
        }
        // Example: 4096-byte pages times 30,000 pages gives 122,880,000, which meets the threshold
        // and starts collection.
        val cacheSize = pageSize!! * pageCount

        if (cacheSize >= lruThreshold) {
            val startNs = System.currentTimeMillis()
            val targetCount = delegate.persistence.targetCache.targetCount
            // Counts orphan documents, meaning paths with exactly one target_documents row and
            // that row belonging to target 0.
            val orphanCount: Long? = delegate.persistence.query(
                "SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)"
            ).cursor().use { cursor: Cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }

            // Collects ten percent of the known sequence numbers
            var sequenceNumbersToCollect = (10 / 100.0f * (orphanCount!! + targetCount)).toInt()
            // Example: 12,000 orphans plus 3,000 targets gives 1,500, which is logged and capped
            // to 1000.
            if (sequenceNumbersToCollect > maxSequenceNumbersToCollect) {
                val message = kotlin.collections.c_2.k(
                    sequenceNumbersToCollect,
                    "Capping sequence numbers to collect down to the maximum of 1000 from "
                )
                Logger.log(1, "LruGarbageCollector", arrayOf<Any?>(), message)
                sequenceNumbersToCollect = maxSequenceNumbersToCollect
            }
            val countedTargetsTime = System.currentTimeMillis()

            val upperBoundSequenceNumber: Long
            // Totals under ten truncate to zero (9 gives 0.9, so 0). The bound is then -1, and the
            // empty queue is never peeked; a null from peek would fail the cast to Long.
            if (sequenceNumbersToCollect == 0) {
                upperBoundSequenceNumber = -1L
            } else {
                // The buffer's priority queue is sized to sequenceNumbersToCollect. It is fed
                // first with every decoded target and then with every orphan's sequence number.
                val buffer = RollingSequenceBuffer()
                buffer.maxElements = sequenceNumbersToCollect
                buffer.queue = PriorityQueue(sequenceNumbersToCollect, RollingSequenceBuffer.COMPARATOR)

                val add = BufferConsumer(buffer, 0)
                val targetCache = delegate.persistence.targetCache
                targetCache.db.query("SELECT target_proto FROM targets").cursor().use { cursor: Cursor ->
                    while (cursor.moveToNext()) {
                        add.accept(targetCache.decodeTarget(cursor.getBlob(0)))
                    }
                }

                val add1 = BufferConsumer(buffer, 1)
                delegate.persistence.query(
                    "select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0"
                ).cursor().use { cursor: Cursor ->
                    while (cursor.moveToNext()) {
                        add1.accept(cursor.getLong(0))
                    }
                }
                // peek reads the queue head without removing it; that value becomes the upper
                // bound for both removal steps below.
                upperBoundSequenceNumber = (buffer.queue as PriorityQueue<*>).peek() as Long
            }
            val lruSequenceNumberTime = System.currentTimeMillis()

            val targetCache = delegate.persistence.targetCache
            // One-element arrays let TargetRemover and DocumentRemover report their counts back
            // out of the callbacks.
            val removedTargetCounter = IntArray(1)
            val targetQuery: Query =
                targetCache.db.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?")
            targetQuery.bind(upperBoundSequenceNumber)
            // Each target whose last listen sequence number is at or below the bound goes to
            // TargetRemover along with the active targets, and the metadata is written once
            // afterwards.
            targetQuery.forEach(TargetRemover(targetCache, activeTargets, removedTargetCounter, 2))
            targetCache.writeMetadata()
            val removedTargets = removedTargetCounter[0]
            val removedTargetsTime = System.currentTimeMillis()

            val documentPersistence = delegate.persistence
            val removedDocumentCounter = IntArray(1)
            val removedPaths = ArrayList<Any?>()
            // lastPath is passed to DocumentRemover in a one-element array, and its encoded value
            // is bound as the exclusive lower path for every page.
            val lastPath = arrayOf(DocumentKey(ResourcePath(emptyList())))
            // Removes orphaned documents in pages of 100
            while (true) {
                val removalQuery: Query = documentPersistence.query(
                    "select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?"
                )
                val args = arrayOfNulls<Any>(3)
                args[0] = upperBoundSequenceNumber
                args[1] = DatabaseUtil.encodePath(lastPath[0])
                args[2] = 100
                removalQuery.bind(*args)
                // The loop stops as soon as forEach returns anything other than 100, and only a
                // full page of 100 triggers another query.
                if (removalQuery.forEach(
                        DocumentRemover(0, delegate, removedDocumentCounter, removedPaths, lastPath)
                    ) != 100
                ) {
                    break
                }
            }
            // Paths gathered across all pages are removed from the document cache in a single call
            // after paging ends.
            documentPersistence.documentCache.removeAll(removedPaths)
            val removedDocuments = removedDocumentCounter[0]
            val removedDocumentsTime = System.currentTimeMillis()

            // Builds the timing report: each step's duration is the difference between consecutive
            // timestamps, and the total runs from startNs to the last timestamp.
            val builder = kotlin.collections.c_2.l(
                android.support.v4.media.session.a_2.k(
                    countedTargetsTime - startNs,
                    "ms\n",
                    StringBuilder("LRU Garbage Collection:\n\tCounted targets in ")
                )
            )
            val str = kotlin.collections.c_2.l(
                kotlin.collections.c_2.l(
                    kotlin.collections.c_2.l(
                        builder.append(
                            "\tDetermined least recently used " + sequenceNumbersToCollect +
                                    " sequence numbers in " + (lruSequenceNumberTime - countedTargetsTime) + "ms\n"
                        ).toString()
                    ).append(
                        "\tRemoved " + removedTargets + " targets in " +
                                (removedTargetsTime - lruSequenceNumberTime) + "ms\n"
                    ).toString()
                ).append(
                    "\tRemoved " + removedDocuments + " documents in " +
                            (removedDocumentsTime - removedTargetsTime) + "ms\n"
                ).toString()
            ).append("Total Duration: " + (removedDocumentsTime - startNs) + "ms").toString()
            Logger.log(1, "LruGarbageCollector", arrayOf<Any?>(), str)
            return CollectionResult()
        }

        // Below the threshold nothing is deleted; the skip is logged with the measured size and a
        // new CollectionResult is returned.
        val message = android.support.v4.media.session.a_2.j(
            cacheSize,
            "Garbage collection skipped; Cache size ",
            " is lower than threshold 104857600"
        )
        Logger.log(1, "LruGarbageCollector", arrayOf<Any?>(), message)
        return CollectionResult()
    }

    /**
     * Each branch connects the completer to some asynchronous work and returns a descriptive
     * string naming that work.
     */
    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            4 -> {
                val cameraCore = this.first as CameraXCore
                val context = this.second as Context?

                val executor: Executor = cameraCore.executor

                // The start time is taken before scheduling and passed to InitTask, so any wait in
                // the executor's queue happens after it.
                val startUptimeMillisCameraProviderInit = SystemClock.elapsedRealtime()

                executor.execute(
                    InitTask(
                        cameraCore, context, executor, 1,
                        completer,
                        startUptimeMillisCameraProviderInit
                    )
                )

                return "CameraX initInternal"
            }
            6 -> {
                val request = this.first as SurfaceRequest
                (this.second as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            12 -> {
                val callbacks = this.first as CaptureCallbacks
                val waiters = this.second as ArrayList<Any?>

                // The waiter is recorded in the shared list before it is registered as a capture
                // callback.
                val waiter = CaptureResultWaiter(completer, callbacks)
                waiters.add(waiter)

                callbacks.addCallback(android.support.v4.media.session.c_2.m(), waiter)
                return "waitForCaptureResult"
            }
            else -> {
                val surfaceProvider = this.first as TextureSurfaceProvider
                val surface = this.second as Surface

                Logger.isLoggable(3, "TextureViewImpl")

                // Hands the surface to the surface request, and CompleterCallback carries the
                // completer so the future resolves through that callback.
                surfaceProvider.surfaceRequest.provideSurface(
                    surface,
                    android.support.v4.media.session.c_2.m(),
                    CompleterCallback(completer, 1)
                )

                return "provideSurface[request=" + surfaceProvider.surfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    /**
     * Kind 19 binds the binding's query and scope id through the scope binder; every other kind
     * installs a keyed listener source on the service client.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            19 -> {
                val binding = this.first as Binding
                val bindCallback = this.second as BindCallback?
                (o as ScopeBinder).bind(binding.value as Query?, (binding.scope as ScopeKey).id(), bindCallback)
            }
            else -> {
                val registration = this.first as ListenerRegistration
                val eventSlot = this.second as EventSlot
                val serviceClient = (o as ServiceClient) as ServiceClientImpl

                val descriptor = registration.descriptor
                // Without a descriptor the registration leaves the client unchanged.
                if (descriptor != null) {
                    val source: ResultSource = eventSlot.source
                    val keyFactory = serviceClient.keyFactory
                    val handle = registration.handle
                    val key = keyFactory.createKey(handle, descriptor)
                    val keyedSource = KeyedSource(25, source, key)
                    // Event types 0 and 2 share the first listener slot; a type not listed here
                    // leaves every slot untouched.
                    when (eventSlot.type) {
                        0, 2 -> serviceClient.firstListener = keyedSource
                        1 -> serviceClient.secondListener = keyedSource
                        3 -> serviceClient.thirdListener = keyedSource
                    }
                }
            }
        }
    }

    /**
     * Kind 3 creates a native enclave client from the first bytes and the stream's accumulated
     * bytes; every other kind creates a native backup validator from the bytes and the purpose's
     * ordinal. Each returns the Long from the native constructor.
     */
    fun run_3(): Long {
        when (kind) {
            3 -> {
                return Native.HsmEnclaveClient_New(this.first as ByteArray, (this.second as ByteArrayOutputStream).toByteArray())
            }
            else -> {
                return Native.OnlineBackupValidator_New(this.first as ByteArray, (this.second as MessageBackup.Purpose).ordinal)
            }
        }
    }

    /**
     * Kind 0 removes the pending entry for key while holding the requests' lock, then passes the
     * task through unchanged. Other kinds call the resolved client with the stored request and
     * options and wrap the value in an already-completed task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                val requests = this.first as ServiceRequests
                val key = this.second as String?

                synchronized(requests) {
                    (requests.pendingRequests as KeyedMap<Any?, Any?>).remove(key)
                    return task
                }
            }
            else -> {
                val container = this.first as CallableHost
                val request = this.second as com.google.android.gms.common.api.internal.t_2?

                return Tasks.forResult(
                    (task.result as CallableClient).call(request, container.callOptions as CallOptions?)
                )
            }
        }
    }

    /**
     * Kind 18 compares the fingerprint against the stored bytes; every other kind asks whether the
     * session record has a sender chain at the given instant.
     */
    fun run_2(): Any? {
        when (kind) {
            18 -> {
                return (this.first as ScannableFingerprint).compareTo(this.second as ByteArray)
            }
            else -> {
                return (this.first as SessionRecord).hasSenderChain(this.second as Instant)
            }
        }
    }

    /**
     * Feeds one backup frame, held in second, to the validator held in first.
     */
    override fun run() {
        (this.first as OnlineBackupValidator).addFrame(this.second as ByteArray)
    }

    /**
     * A document passes when the matcher accepts it or its key is in the stored set, so listed
     * keys pass even when the matcher rejects them.
     */
    override fun evaluate(o: Any?): Any? {
        val matcher = this.first as QueryMatcher
        val keys = this.second as Set<*>
        val document = o as Document

        return matcher.matches(document) || keys.contains(document.key)
    }
}
