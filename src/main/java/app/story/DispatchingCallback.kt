/*
 * Bundles a case index with four untyped values and implements several callback interfaces, each
 * override casting the values to the types it needs. The transaction body and the run and
 * runForResult methods switch on caseIndex; the other overrides read the four values the same way
 * every time. The flows it carries are: handing the first sign-in result to a waiting task, three
 * document transactions, building an AppService from a registry, recording a local write batch,
 * opening a camera capture session, and sending a callable-function request. Opening a session
 * takes two steps: apply(input) builds a case 15 instance whose fields are in the order
 * attachCompleter reads them.
 */
package app.story

import adapter.FutureAdapter
import android.hardware.camera2.CameraDevice
import auth.SignInResult
import callbacks.Consumer
import callbacks.Supplier
import callbacks.TaskQueue
import camera.CaptureSession
import camera.Registry
import cameracompat.CameraAccessError
import cameracompat.DeviceCompatImpl
import codec.LocalSerializer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import completer.Completer
import completer.Resolver
import components.ComponentFactory
import components.Qualified
import core.App
import core.Assert
import core.Timestamp
import docstore.DocStoreException
import app.channel3.ChannelViewModel
import app.channel3.ReactionUtils
import app.channel3.normalizeUsername
import app.channel3.parseReactions
import app.channel3.reactionsToMaps
import app.firestore.DocumentRef
import app.firestore.FieldValues
import app.firestore.SetOptions
import docstore.TransactionFunction
import documents.LocalDocuments
import encoding.PathEncoder
import functions.CallContext
import functions.CallOptions
import functions.FunctionsClient
import futureutil.AsyncFunction
import futureutil.FailedFuture
import futureutil.FutureUtils
import heartbeat.Heartbeat
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonSerializer
import listenable.ListenableResult
import local.DeferredCall
import model.DocumentKey
import model.MutableDocument
import model.ObjectValue
import model.Version
import mutation.FieldMask
import mutation.FieldTransform
import mutation.Mutation
import mutation.MutationBatch
import mutation.PatchMutation
import mutation.Precondition
import app.reflect.LibraryPrivates
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.signal.libsignal.internal.FilterExceptions
import org.signal.libsignal.internal.NativeHandleGuard
import org.signal.libsignal.protocol.ServiceId
import org.signal.libsignal.protocol.groups.GroupCipher
import org.signal.libsignal.zkgroup.GenericServerPublicParams
import org.signal.libsignal.zkgroup.GenericServerSecretParams
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation
import org.signal.libsignal.zkgroup.auth.ServerZkAuthOperations
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialRequestContext
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialResponse
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialRequestContext
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialResponse
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialPresentation
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialResponse
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequestContext
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialResponse
import org.signal.libsignal.zkgroup.groups.GroupPublicParams
import org.signal.libsignal.zkgroup.groups.UuidCiphertext
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse
import org.signal.libsignal.zkgroup.groupsend.GroupSendFullToken
import org.signal.libsignal.zkgroup.profiles.ClientZkProfileOperations
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialPresentation
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequestContext
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations
import overlays.OverlayCache
import persistence.IndexManager
import persistence.LocalStore
import persistence.OverlayedDocument
import persistence.RemoteSerializer
import persistence.SqlDatabase
import persistence.WriteResult
import preconditions.Checks
import protos.WriteBatch
import providers.Provider
import proto.Write
import requirements.Requirements
import requirements.TaskCallback
import service.AppService
import session.SessionConfiguration
import support.Holder
import surface.SharedSurface
import surface.SurfaceUnavailableException
import transactions.Transaction

// Shared callback; the methods that switch on [caseIndex] pick their behaviour by it,
// the others always use the four held values the same way.
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : TransactionFunction,
    Consumer,
    Supplier,
    ComponentFactory,
    FilterExceptions.ThrowingNativeVoidOperation,
    Continuation<Any?, Any?>,
    Resolver,
    AsyncFunction,
    FilterExceptions.ThrowingLongFunction<Any?> {

    /**
     * Hands the first SignInResult to the waiting task and queues every later one. compareAndSet
     * lets exactly one caller win, even across threads. Each losing caller wraps its result with
     * the first held value in a case 0 DeferredCall and enqueues it on the TaskQueue.
     */
    override fun accept(value: Any?) {
        val auth = first as com.google.android.gms.internal.firebase_auth_api.y7_2
        val fulfilled = second as AtomicBoolean
        val source = third as TaskCompletionSource<SignInResult>
        val queue = fourth as TaskQueue
        val result = value as SignInResult
        if (fulfilled.compareAndSet(false, true)) {
            // The flag and the task should agree. If the source was already completed another way,
            // this check stops setResult being called on a finished TaskCompletionSource.
            Assert.checkState(!source.task.isComplete, "Already fulfilled first user task")
            source.setResult(result)
            return
        }
        queue.enqueue(DeferredCall(0, auth, result))
    }

    /**
     * Passes the three held values and then the long argument to LibraryPrivates.call, on the held
     * GroupSendEndorsementsResponse with the given member name; caseIndex is not read here.
     */
    override fun apply(value: Long): Any? {
        return LibraryPrivates.call(
            first as GroupSendEndorsementsResponse,
            "lambda\$receive\$5",
            second as List<*>,
            third as UuidCiphertext,
            fourth as Instant,
            value,
        )
    }

    /**
     * Runs inside a document-store transaction on the document held in first. caseIndex picks the
     * body: 0 and 17 have their own, and every other index takes the reactions path. Each branch
     * does all its reads before any write.
     */
    @Throws(DocStoreException::class, IOException::class)
    override fun apply(transaction: Transaction): Any? {
        val ref = first as DocumentRef
        when (caseIndex) {
            0 -> {
                val repository = second as StoryRepository
                val story = third as Story
                val fields = fourth as Map<String, Any?>
                val snapshot = transaction.get(ref)
                // An existing document with this id is accepted only when isCommittedRecord matches it;
                // otherwise the transaction fails with IOException and writes nothing.
                if (snapshot.exists()) {
                    val client = StoryRepository.httpClient
                    if (!repository.isCommittedRecord(snapshot, story)) {
                        throw IOException("A different story already uses this identifier.")
                    }
                } else {
                    // Reached only when no document exists, so the prepared field map creates it
                    // in full.
                    transaction.set(ref, fields, SetOptions.OVERWRITE)
                }
                // A matching existing document and a newly created one both return Unit; a
                // mismatch leaves through the exception.
                return Unit
            }
            // Clears a moderated username. The reservation document in second is deleted only if
            // it still names uid. The user document in first loses its username only if the
            // normalized stored value equals the given one.
            17 -> {
                val usernameRef = second as DocumentRef
                val uid = third as String
                val username = fourth as String
                val snapshot = transaction.get(ref)
                // Both documents are read before either write, so both conditions are checked
                // against the same transaction state.
                val usernameSnapshot = transaction.get(usernameRef)
                if (usernameSnapshot.getString("uid") == uid) {
                    transaction.delete(usernameRef)
                }
                val current = snapshot.getString("username")
                // A missing stored username becomes null, which never equals the non-null username
                // argument, so the user document is then left alone.
                if ((if (current != null) normalizeUsername(current) else null) == username) {
                    // MERGE keeps the other fields: the username is removed, the reset flag is set
                    // and the moderation time comes from the server clock.
                    transaction.set(
                        ref,
                        mapOf(
                            "username" to FieldValues.DELETE,
                            "usernameResetRequired" to true,
                            "usernameModeratedAt" to FieldValues.SERVER_TIMESTAMP,
                        ),
                        SetOptions.MERGE,
                    )
                }
                return Unit
            }
            else -> {
                // Parses the stored reactions, merges in the entry built from key and details, and
                // writes the result back as maps. The merged list is returned as the transaction's
                // result.
                val viewModel = second as ChannelViewModel
                val key = third as String
                val details = fourth as Map<String, Int>
                val snapshot = transaction.get(ref)
                // Counts the one document read by this transaction on the view model.
                viewModel.logReads(1L)
                val reactions = parseReactions(snapshot.get("reactions"))
                val updated = ReactionUtils.merge(reactions, key, ChannelViewModel.buildReactions(key, details, reactions))
                transaction.update(ref, "reactions", reactionsToMaps(updated))
                return updated
            }
        }
    }

    /**
     * The App and a Heartbeat provider, rather than a Heartbeat instance, come from the registry.
     * The three Executors and the ScheduledExecutorService are looked up by the four held
     * qualifiers in order and passed to AppService in the same order.
     */
    override fun create(container: Registry): Any? {
        val firstQualifier = first as Qualified
        val secondQualifier = second as Qualified
        val thirdQualifier = third as Qualified
        val schedulerQualifier = fourth as Qualified
        val app = container.get(App::class.java) as App
        val heartbeats: Provider = container.getProvider(Heartbeat::class.java)
        val executor = container.get(firstQualifier) as Executor
        val secondExecutor = container.get(secondQualifier) as Executor
        val thirdExecutor = container.get(thirdQualifier) as Executor
        val scheduler = container.get(schedulerQualifier) as ScheduledExecutorService
        return AppService(app, executor, secondExecutor, thirdExecutor, scheduler, heartbeats)
    }

    /**
     * Records a local write. It builds the current local views of the keys, derives base mutations
     * from field transforms, and stores the batch and its per-document rows in SQL. It then saves
     * overlays for the batch's keys and returns the batch id together with the views.
     */
    override fun get(): Any? {
        val localStore = first as LocalStore
        val keys = second as HashSet<*>
        val mutations = third as List<Mutation>
        val localWriteTime = fourth as Timestamp
        val documents = localStore.remoteDocuments.getAll(keys)
        // Keys whose remote document is not valid are remembered, so their overlays are later
        // calculated with no field mask.
        val absentKeys = HashSet<DocumentKey>()
        for (entry in documents.entries) {
            if (!(entry.value as MutableDocument).isValidDocument()) {
                absentKeys.add(entry.key as DocumentKey)
            }
        }
        val localDocuments: LocalDocuments = localStore.localDocuments
        val overlays = HashMap<Any?, Any?>()
        // Overlays are filled for every key read, then each view combines the remote document with
        // its overlay.
        localDocuments.populateOverlays(overlays, documents.keys)
        val views = localDocuments.computeViews(documents, overlays, HashSet<Any?>())
        val baseMutations = ArrayList<Any?>()
        // A base mutation is built only when at least one transform gives a non-null base. For
        // example, if only one of two transforms returns a base, the patch holds that single
        // field, is masked to it and requires the document to exist.
        for (mutation in mutations) {
            var baseObject: ObjectValue? = null
            // Precondition: every mutation key is in keys, because views holds only those keys; a
            // key outside them would make this cast fail.
            val document = (views[mutation.key] as OverlayedDocument).document
            for (transform in mutation.fieldTransforms as List<FieldTransform>) {
                val fieldPath = transform.fieldPath
                val current = document.data.get(fieldPath)
                val base = transform.operation.computeBase(current)
                if (base != null) {
                    if (baseObject == null) {
                        baseObject = ObjectValue()
                    }
                    baseObject.set(transform.fieldPath, base)
                }
            }
            if (baseObject != null) {
                baseMutations.add(
                    PatchMutation(
                        mutation.key,
                        baseObject,
                        ObjectValue.extractFieldMask(baseObject.buildProto().getFieldsMap()),
                        Precondition.exists(true),
                    )
                )
            }
        }
        val queue = localStore.mutationQueue
        // The id is taken and the counter advanced before anything is written. For example,
        // nextBatchId 7 gives this batch id 7 and leaves 8 for the next batch.
        val batchId = queue.nextBatchId
        queue.nextBatchId = batchId + 1
        val batch = MutationBatch(batchId, localWriteTime, baseMutations, mutations)
        val serializer = queue.serializer as LocalSerializer
        // The WriteBatch proto is filled in this order: batch id, encoded local write time, every
        // base write, then every user write, each encoded by the remote serializer.
        val builder: com.google.protobuf.c0_2 = WriteBatch.newBuilder()
        builder.d()
        WriteBatch.setBatchId(builder.b as WriteBatch, batch.batchId)
        val remoteSerializer = serializer.remoteSerializer as RemoteSerializer
        val writeTime: com.google.protobuf.z1_2 = RemoteSerializer.encodeTimestamp(batch.localWriteTime)
        builder.d()
        WriteBatch.setLocalWriteTime(builder.b as WriteBatch, writeTime)
        for (baseMutation in batch.baseMutations as ArrayList<Mutation>) {
            val write: Write = remoteSerializer.encodeMutation(baseMutation)
            builder.d()
            WriteBatch.addBaseWrites(builder.b as WriteBatch, write)
        }
        for (mutation in batch.mutations as List<Mutation>) {
            val write: Write = remoteSerializer.encodeMutation(mutation)
            builder.d()
            WriteBatch.addWrites(builder.b as WriteBatch, write)
        }
        // The mutations row holds the uid, the batch id and, in the third column, the value
        // produced from the finished WriteBatch proto.
        val args = arrayOfNulls<Any>(3)
        val proto: com.google.protobuf.a_2 = builder.b() as WriteBatch
        val database = queue.db as SqlDatabase
        val uid = queue.uid as String
        args[0] = uid
        args[1] = batchId
        args[2] = proto.d()
        database.execute("INSERT INTO mutations (uid, batch_id, mutations) VALUES (?, ?, ?)", args)
        // Writes one document_mutations row per distinct key, so a key repeated across mutations
        // is inserted once. Each new key's parent path also goes into the collection-parent index.
        val writtenKeys = HashSet<DocumentKey>()
        val statement = database.db.compileStatement("INSERT INTO document_mutations (uid, path, batch_id) VALUES (?, ?, ?)")
        for (mutation in mutations) {
            val key = mutation.key
            if (!writtenKeys.add(key)) {
                continue
            }
            val row = arrayOf<Any?>(uid, PathEncoder.encode(key.path), batchId)
            statement.clearBindings()
            SqlDatabase.bind(statement, row)
            statement.executeUpdateDelete()
            (queue.indexManager as IndexManager).addToCollectionParentIndex(key.parentPath())
        }
        // For each key in the batch, the batch is applied to the local view and the overlay is
        // calculated from the result. Keys with no valid remote copy have their mask replaced by
        // null first.
        val overlayMutations = HashMap<DocumentKey, Mutation>()
        for (key in batch.getKeys() as HashSet<DocumentKey>) {
            val document = (views[key] as OverlayedDocument).document
            var mask: FieldMask? = batch.applyToLocalView(document, (views[key] as OverlayedDocument).mutatedFields)
            if (absentKeys.contains(key)) {
                mask = null
            }
            val overlay = Mutation.calculateOverlay(document, mask)
            if (overlay != null) {
                overlayMutations[key] = overlay
            }
            // A document that is still invalid after the batch gets its read time reset to
            // Version.NONE.
            if (!document.isValidDocument()) {
                document.setReadTime(Version.NONE)
            }
        }
        val overlayCache: OverlayCache = localStore.overlayCache
        val savedBatchId = batch.batchId
        overlayCache.saveOverlays(savedBatchId, overlayMutations)
        // The batch id is returned together with the views computed earlier, which the loop above
        // has updated in place.
        return WriteResult.create(savedBatchId, views)
    }

    /**
     * Under session.lock it swaps the session's deferrable surfaces for the given list, records
     * the completer and asks the device wrapper to create the session. The returned string is only
     * a label.
     */
    @Throws(SurfaceUnavailableException::class, CameraAccessError::class)
    override fun attachCompleter(completer: Completer): Any? {
        val session = first as CaptureSession
        val surfaces = second as List<*>
        val deviceHolder = third as Holder
        val configuration = fourth as SessionConfiguration
        synchronized(session.lock) {
            synchronized(session.lock) {
                synchronized(session.lock) {
                    // Surfaces from an earlier attempt give back their use count and are cleared
                    // before the new ones are taken.
                    val previous = session.deferrableSurfaces
                    if (previous != null) {
                        for (surface in previous as List<SharedSurface>) {
                            surface.decrementUseCount()
                        }
                        session.deferrableSurfaces = null
                    }
                }
                // Use counts are taken in list order. If one throws, those already taken are
                // released in reverse and deferrableSurfaces stays null. For example, with three
                // surfaces and the third failing, index is 2, so surfaces 1 and then 0 are
                // released.
                val empty = surfaces.isEmpty()
                if (!empty) {
                    var index = 0
                    try {
                        do {
                            (surfaces[index] as SharedSurface).incrementUseCount()
                            index++
                        } while (index < surfaces.size)
                    } catch (e: SurfaceUnavailableException) {
                        // Release the surfaces acquired before the failure.
                        for (acquired in index - 1 downTo 0) {
                            (surfaces[acquired] as SharedSurface).decrementUseCount()
                        }
                        throw e
                    }
                }
                // An empty list is stored as well, so after success the session holds exactly the
                // list it was given.
                session.deferrableSurfaces = surfaces
            }
            // Only one completer may be attached per session; the check throws if one is already
            // set.
            Checks.checkState("The openCaptureSessionCompleter can only set once!", session.openCompleter == null)
            session.openCompleter = completer
            (deviceHolder.target as DeviceCompatImpl).createCaptureSession(configuration)
            return "openCaptureSession[session=$session]"
        }
    }

    /**
     * Picks a call by caseIndex. Index 10 calls AvatarUploadCredentialRequestContext.a directly,
     * indexes 4, 5, 11 and 13 go through LibraryPrivates.call, and any other index takes the
     * call-link creation case.
     */
    fun runForResult(): Any? {
        return when (caseIndex) {
            4 -> LibraryPrivates.call(first as GroupCipher, "lambda\$encrypt\$0", second as NativeHandleGuard, third as UUID, fourth as ByteArray)
            5 -> LibraryPrivates.call(
                first as ClientZkProfileOperations,
                "lambda\$receiveExpiringProfileKeyCredential\$2",
                second as ProfileKeyCredentialRequestContext,
                third as ExpiringProfileKeyCredentialResponse,
                fourth as Instant,
            )
            10 -> AvatarUploadCredentialRequestContext.a(
                first as AvatarUploadCredentialRequestContext,
                second as AvatarUploadCredentialResponse,
                third as Instant,
                fourth as GenericServerPublicParams,
            )
            11 -> LibraryPrivates.call(
                first as BackupAuthCredentialRequestContext,
                "lambda\$receiveResponse\$1",
                second as BackupAuthCredentialResponse,
                third as Instant,
                fourth as GenericServerPublicParams,
            )
            13 -> LibraryPrivates.call(
                first as CallLinkAuthCredentialResponse,
                "lambda\$receive\$1",
                second as ServiceId.Aci,
                third as Instant,
                fourth as GenericServerPublicParams,
            )
            else -> LibraryPrivates.call(
                first as CreateCallLinkCredentialRequestContext,
                "lambda\$receiveResponse\$1",
                second as CreateCallLinkCredentialResponse,
                third as ServiceId.Aci,
                fourth as GenericServerPublicParams,
            )
        }
    }

    /**
     * Continues after the call-context task. A failure is passed on as a failed task; otherwise a
     * POST is built and a new task for its response is returned. The third held value is the
     * payload, sent as a JSON object with a single data key.
     */
    override fun then(task: Task<Any?>): Any? {
        val functions = first as FunctionsClient
        val name = second as String
        val options = fourth as CallOptions
        if (!task.isSuccessful) {
            val exception = task.exception
            return Tasks.forException<Any?>(exception!!)
        }
        val context = task.result as CallContext?
        val formatted = String.format(functions.urlFormat, functions.region, functions.projectId, name)
        val origin = functions.emulatorOrigin
        val address = if (origin != null) "$origin/$name" else formatted
        val url: URL
        try {
            url = URL(address)
        } catch (e: MalformedURLException) {
            // A bad address is treated as a configuration error and thrown as
            // IllegalStateException, not returned as a failed task.
            throw IllegalStateException(e)
        }
        Requirements.checkNotNull(url, "url cannot be null")
        val payload = HashMap<String, Any?>()
        payload["data"] = JsonSerializer.encode(third)
        val json = JSONObject(payload as Map<*, *>)
        val type = "application/json".toMediaType()
        val body: RequestBody = json.toString().toRequestBody(type)
        val builder = Request.Builder()
        val httpUrl = url.toString().toHttpUrl()
        builder.url(httpUrl)
        builder.method("POST", body)
        // A successful context task must carry a CallContext. Each token header is added only when
        // its token is present.
        val callContext = context!!
        if (callContext.authToken != null) {
            builder.header("Authorization", "Bearer " + callContext.authToken)
        }
        val instanceIdToken = callContext.instanceIdToken
        if (instanceIdToken != null) {
            builder.header("Firebase-Instance-ID-Token", instanceIdToken)
        }
        val appCheckToken = callContext.appCheckToken
        if (appCheckToken != null) {
            builder.header("X-Firebase-AppCheck", appCheckToken)
        }
        val client = functions.client
        // Copy the configured client so the timeouts below only apply to this call.
        val clientBuilder = client.newBuilder()
        val unit = options.timeUnit
        // The call timeout and the read timeout get the same amount, in the time unit from the
        // call options.
        clientBuilder.callTimeout(70L, unit)
        clientBuilder.readTimeout(70L, unit)
        val call = clientBuilder.build().newCall(builder.build())
        val source = TaskCompletionSource<Any?>()
        // source.task is returned at once and settles only when the callback given to enqueue
        // completes source.
        call.enqueue(TaskCallback(22, source, functions))
        return source.task
    }

    /**
     * Starts opening a capture session on the given device. With the close quirk on, every session
     * in the registry list is force-closed first. A disabled opener gives a failed future with a
     * CancellationException; otherwise the session joins the registry's creating set and its open
     * future is returned.
     */
    override fun apply(input: Any?): ListenableResult {
        val session = first as CaptureSession
        val device = second as CameraDevice
        val configuration = third as SessionConfiguration
        val surfaces = fourth as List<*>
        if (session.closeQuirk.enabled) {
            for (other in session.registry.captureSessions() as ArrayList<CaptureSession>) {
                other.forceClose()
            }
        }
        CaptureSession.prepareOpen()
        val failed: FailedFuture
        synchronized(session.lock) {
            if (!session.openerDisabled) {
                val registry = session.registry
                synchronized(registry.lock) {
                    (registry.creatingSessions as LinkedHashSet<Any?>).add(session)
                }
                val handler = session.handler
                // The device and the session handler share a Holder, which becomes the third value
                // of the case 15 callback, the position attachCompleter reads it from.
                val deviceHolder = Holder(device, handler)
                val future = FutureAdapter.getFuture(DispatchingCallback(15, session, surfaces, deviceHolder, configuration))
                session.openFuture = future
                // A listener is attached to the stored open future, and the future returned is a
                // wrapper around that same future.
                FutureUtils.addCallback(future, Holder(session, 10), android.support.v4.media.session.c_2.m())
                return FutureUtils.wrap(session.openFuture)
            }
            val error = CancellationException("Opener is disabled")
            failed = FailedFuture(error, 1)
        }
        return failed
    }

    /**
     * Picks a verification call by caseIndex: 6, 9 and 12 each have their own call, and any other
     * index takes the group-send token check. Whatever the call returns is discarded.
     */
    override fun run() {
        when (caseIndex) {
            6 -> LibraryPrivates.call(
                first as ServerZkProfileOperations,
                "lambda\$verifyProfileKeyCredentialPresentation\$3",
                second as GroupPublicParams,
                third as ProfileKeyCredentialPresentation,
                fourth as Instant,
            )
            9 -> LibraryPrivates.call(
                first as ServerZkAuthOperations,
                "lambda\$verifyAuthCredentialPresentation\$2",
                second as GroupPublicParams,
                third as AuthCredentialPresentation,
                fourth as Instant,
            )
            12 -> LibraryPrivates.call(
                first as CallLinkAuthCredentialPresentation,
                "lambda\$verify\$1",
                second as Instant,
                third as GenericServerSecretParams,
                fourth as CallLinkPublicParams,
            )
            else -> LibraryPrivates.call(
                first as GroupSendFullToken,
                "lambda\$verify\$1",
                second as Collection<*>,
                third as Instant,
                fourth as GroupSendDerivedKeyPair,
            )
        }
    }
}
