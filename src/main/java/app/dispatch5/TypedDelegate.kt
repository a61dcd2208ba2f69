/*
 * Combines many unrelated small roles in one class: the integer type, fixed at construction,
 * selects behavior in the overrides that switch on it, and the untyped slots first and second hold
 * that role's state and are cast at each use. The roles include Firestore transaction reads and
 * writes, a pair of sorted reference sets, a media cache facade that checks an identity lease
 * under a shared monitor, an image reader wrapper that tags one frame, OkHttp callbacks, future
 * callbacks and key-derivation and MAC helpers. Each constructor fills the slots for one role, so
 * a method works only on an instance built for that role; elsewhere its casts fail. Some methods
 * change the slots in place, such as the cached permission flags, the one-shot capture info and
 * the reference sets.
 */
package app.dispatch5

import android.content.Context
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.session.a_2
import android.support.v4.media.session.c_2
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.WindowInsetsAnimation
import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.k0_2
import androidx.lifecycle.x_2
import audio.AudioSource
import audioconfig.ProfileBuilder
import authdata.ResultData
import androidx.media3.datasource.cache.Cache.CacheException
import androidx.media3.datasource.cache.ContentMetadata as CacheMetadata
import androidx.media3.datasource.cache.CacheSpan as CacheResource
import cache.CacheStorage
import androidx.media3.datasource.cache.Cache as PageCache
import cameracore.CameraException
import androidx.camera.core.ImageProxy as CameraImage
import cameracore.CameraUnavailableException
import androidx.camera.core.SettableImageProxy as ImageProxy
import cameracore.RequestCancelledException
import androidx.camera.core.SurfaceRequest.Result as SurfaceResult
import androidx.camera.core.impl.EncoderProfilesProxy.AudioProfileProxy as AudioProfile
import androidx.camera.core.impl.CameraInfoInternal as CameraConfig
import cameraimpl.CameraInfoProvider
import cameraimpl.ExtrasSet
import androidx.camera.core.impl.EncoderProfilesProxy.VideoProfileProxy as Format
import androidx.camera.core.impl.ImageReaderProxy as FrameListener
import cameraimpl.ImageListener
import androidx.camera.core.impl.Quirks as QuirkSource
import androidx.camera.core.impl.EncoderProfilesProxy as StreamInfo
import androidx.camera.core.impl.EncoderProfilesProxy.ImmutableEncoderProfilesProxy as StreamInfoFactory
import capture.CaptureInfo
import app.chat.ImageUrlPoster
import checks.Assert
import codec.EncoderInfoFactory
import collection.ImmutableSortedSet
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.internal.firebase_auth_api.ca_2
import com.google.android.gms.internal.firebase_auth_api.da
import com.google.android.gms.internal.firebase_auth_api.e8_2
import com.google.android.gms.internal.firebase_auth_api.e9_2
import com.google.android.gms.internal.firebase_auth_api.e_2
import com.google.android.gms.internal.firebase_auth_api.f9_2
import com.google.android.gms.internal.firebase_auth_api.g7_2
import com.google.android.gms.internal.firebase_auth_api.g9_2
import com.google.android.gms.internal.firebase_auth_api.l7
import com.google.android.gms.internal.firebase_auth_api.n9_2
import com.google.android.gms.internal.firebase_auth_api.o8_2
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.android.gms.internal.firebase_auth_api.p3_2
import com.google.android.gms.internal.firebase_auth_api.p7_2
import com.google.android.gms.internal.firebase_auth_api.q_2
import com.google.android.gms.internal.firebase_auth_api.r0_2
import com.google.android.gms.internal.firebase_auth_api.r3_2
import com.google.android.gms.internal.firebase_auth_api.s0_2
import com.google.android.gms.internal.firebase_auth_api.t3_2
import com.google.android.gms.internal.firebase_auth_api.t7_2
import com.google.android.gms.internal.firebase_auth_api.u7_2
import com.google.android.gms.internal.firebase_auth_api.w4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.l
import com.quatetix.messenger.R
import app.dispatch.TaggedCallback
import concurrent.CancellableFuture
import concurrent.ResultSink
import continuations.ResponseContinuation
import androidx.camera.core.impl.CameraFactory as CameraRepository
import task.CallPhase
import encoder.CodecHelper
import task.EncoderException
import encoder.TaskKey
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl
import executors.ExecutorHolder
import app.firestore.DocumentRef
import app.firestore.DocumentSnapshot2
import app.firestore.ErrorCode
import app.firestore.FirestoreException
import app.firestore.SetOptions
import firestoreutil.DispatchProvider
import firestoreutil.DispatchersMain
import firestoreutil.FieldValueFactory
import firestoreutil.TaskPriority
import androidx.camera.core.impl.utils.futures.FutureCallback as CallbackSink
import app.runtime.Preconditions
import androidx.core.graphics.Insets
import app.dispatch3.CipherParamsBuilder
import handlers.TypedListener
import androidx.camera.core.internal.CameraCaptureResultImageInfo as ImageInfoHolder
import imagestate.StateHolder
import insets.BoundsHelper
import kotlinx.coroutines.CancellableContinuation
import loader.LoaderInfo
import loader.LoaderViewModel
import androidx.media3.datasource.cache.ContentMetadataMutations as DispatchKey
import local.DispatchListener
import gf.RankedEntry as EntryKey
import local.Timing
import logging.Log2
import messaging.MessagingRpc
import app.story.CacheManager
import messenger.FailureHandler
import app.story.IdentityState
import messenger.ResumeHandler
import mfa.ApiClientOptions
import hf.DocumentKey
import mutation.MutationItem
import mutation.PatchMutation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import preview.TextureHolder
import proto.Checks
import proto.ProtoRequest
import proto.ProtoResponse
import protoutil.ProtoLiteUtils
import protoutil.ProtoMarshaller
import rpc.MethodType
import sizes.Defaults
import androidx.camera.video.AudioSpec as CameraConfigHolder
import spec.RecorderSettings
import suppliers.RetryHandler
import transaction.TransactionState
import app.dispatch4.TransformResult
import app.common.AppUtils
import validation.GenericFileType
import videoconfig.EncoderSessionFactory
import viewmodel.CreationExtrasHolder
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import androidx.lifecycle.y

/**
 * Multi-purpose delegate; [type] selects which of the implemented roles the instance plays,
 * and [first] / [second] hold that role's state.
 */
@Suppress("UNCHECKED_CAST")
class TypedDelegate(@JvmField val type: Int, @JvmField var first: Any?, @JvmField var second: Any?) :
    RetryHandler<Any?>, CallbackSink<Any?>, Callback, CacheStorage, ca_2, q_2, l7, CameraInfoProvider,
    FrameListener, Continuation<Any?, Any?>, DispatchListener {

    /**
     * Seeks the set in first to the first entry not ordered before the probe (key, 0) and compares
     * only that entry's key. An empty tail gives false, so a true result needs the set's order to
     * put an entry for key at or after the probe.
     */
    fun hasDocumentEntry(key: DocumentKey): Boolean {
        val start = EntryKey(key, 0)
        val iterator = (first as ImmutableSortedSet).iteratorFrom(start)
        if (!(iterator.iterator as Iterator<*>).hasNext()) {
            return false
        }
        return (iterator.next() as EntryKey).key.equals(key)
    }

    /**
     * A null image returns null and leaves second untouched. Otherwise the frame is rewrapped with
     * its own size and timestamp, carrying either an empty extras set or a one-entry set built
     * from the pending capture info in second.
     */
    fun wrapImage(image: CameraImage?): ImageProxy? {
        if (image == null) return null
        val info: ExtrasSet
        if (second as CaptureInfo? == null) {
            info = ExtrasSet.empty
        } else {
            val captureInfo = second as CaptureInfo
            // Only the first element of tagValues is used, so get(0) requires tagValues to hold at
            // least one value.
            val pair = Pair(captureInfo.tagKey, captureInfo.tagValues.get(0))
            val emptyInfo = ExtrasSet.empty
            val map = ArrayMap<String, Any?>()
            map.put(pair.first as String, pair.second)
            info = ExtrasSet(map)
        }
        // Clearing second makes the pending tag apply to this one image; later frames get the
        // empty extras set until second is set again.
        second = null
        return ImageProxy(
            image,
            Size(image.width, image.height),
            ImageInfoHolder(StateHolder(null, info, image.getImageInfo().getTimestamp()))
        )
    }

    /**
     * Builds a delete mutation for the referenced document, guarded by the transaction's
     * precondition for that key, and records the key as written.
     */
    fun addDeleteMutation(documentRef: DocumentRef) {
        (second as FirebaseFirestore).validateReference(documentRef)
        val transaction = first as TransactionState
        val key = documentRef.key
        val list = Collections.singletonList(MutationItem(key, transaction.precondition(key)))
        // The committed check runs after the mutation is built but before anything is added, so a
        // transaction that is already used is left unchanged when the assert throws.
        Assert.hardAssert(!transaction.committed, "A transaction object cannot be used after its update callback has been invoked.")
        transaction.mutations.addAll(list)
        transaction.writtenDocs.add(key)
    }

    /**
     * Writes nothing when the view model holds no loaders. For prefix "" the loader lines start
     * with "  #", field lines with four spaces and loader and observer details with six, since
     * each level appends to the previous prefix.
     */
    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val viewModel = second as LoaderViewModel
        if (viewModel.loaders.size() > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val innerPrefix = "$prefix    "
            for (i in 0 until viewModel.loaders.size()) {
                val info = viewModel.loaders.valueAt(i) as LoaderInfo
                writer.print(prefix)
                writer.print("  #")
                writer.print(viewModel.loaders.keyAt(i))
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.loader)
                val loader = info.loader
                val loaderPrefix = "$innerPrefix  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.listener)
                // The flag lines are written only when one of their flags is set, so an idle
                // loader prints just its id and listener line.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.started)
                    writer.print(" mContentChanged=")
                    writer.print(loader.contentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                // Same rule: this line appears only for a loader that is abandoned or reset.
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.abandoned)
                    writer.print(" mReset=")
                    writer.println(loader.reset)
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.task)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.cancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (info.observer != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(info.observer)
                    val observer = info.observer
                    val observerPrefix = "$innerPrefix  "
                    writer.print(observerPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(observer.deliveredData)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                // The data is shown as its class's simple name plus the identity hash of that
                // class in hex, not of the value itself, so two values of one class print the same
                // text, e.g. "String{...}" with equal digits.
                val data: Any? = info.getValue()
                val builder = StringBuilder(64)
                if (data == null) {
                    builder.append("null")
                } else {
                    val dataClass: Class<*> = data.javaClass
                    builder.append(dataClass.simpleName)
                    builder.append("{")
                    builder.append(Integer.toHexString(System.identityHashCode(dataClass)))
                    builder.append("}")
                }
                writer.println(builder.toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // Reported as started whenever activeCount is above zero.
                writer.println(info.activeCount > 0)
            }
        }
    }

    /**
     * Blocks the calling thread until the read task finishes; Tasks.await throws if called on the
     * main thread.
     */
    @Throws(FirestoreException::class)
    fun getDocumentBlocking(documentRef: DocumentRef): DocumentSnapshot2 {
        (second as FirebaseFirestore).validateReference(documentRef)
        return try {
            Tasks.await(getDocumentTask(documentRef)) as DocumentSnapshot2
        } catch (e: ExecutionException) {
            // A FirestoreException cause is rethrown unchanged so callers see the original error
            // code; any other cause, and an interruption, is wrapped in a RuntimeException.
            if (e.cause is FirestoreException) {
                throw e.cause as FirestoreException
            }
            throw RuntimeException(e.cause)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Reads happen only before writes: once any mutation is queued the read yields a failed task
     * with INVALID_ARGUMENT instead of a network call. Both the failed task and the real read pass
     * through the same final continuation.
     */
    fun getDocumentTask(documentRef: DocumentRef): Task<Any?> {
        val transaction = first as TransactionState
        val keys = Collections.singletonList(documentRef.key)
        Assert.hardAssert(!transaction.committed, "A transaction object cannot be used after its update callback has been invoked.")
        val task: Task<Any?>
        // The committed assert has already run, so a used transaction throws even in the
        // reads-after-writes case.
        if (transaction.mutations.size != 0) {
            task = Tasks.forException(
                FirestoreException(
                    "Firestore transactions require all reads to be executed before all writes.",
                    ErrorCode.INVALID_ARGUMENT
                )
            )
        } else {
            val datastore = transaction.datastore
            val builder = ProtoRequest.newBuilder()
            val database = datastore.serializer.databaseName as String
            builder.d()
            ProtoRequest.setDatabase(builder.b as ProtoRequest, database)
            // keys is a one-element list here, so the request always names exactly one document
            // besides the database.
            for (key in keys) {
                val encoded = datastore.serializer.encodeKey(key)
                builder.d()
                ProtoRequest.addDocuments(builder.b as ProtoRequest, encoded)
            }
            val results = ArrayList<Any?>()
            val source = TaskCompletionSource<Any?>()
            val channel = datastore.channel
            // Lazily creates the shared BatchGetDocuments method descriptor.
            var method = Checks.batchGetDocumentsMethod
            // Double-checked locking: the unsynchronized read skips the lock once the descriptor
            // exists, and the second read inside the lock makes sure racing threads build and
            // publish only one descriptor.
            if (method == null) {
                synchronized(Checks::class.java) {
                    method = Checks.batchGetDocumentsMethod
                    if (method == null) {
                        val methodType = MethodType.SERVER_STREAMING
                        val methodName = t_2.c("google.firestore.v1.Firestore", "BatchGetDocuments")
                        val defaultRequest = ProtoRequest.getDefaultInstance()
                        val registry = ProtoLiteUtils.registry
                        val requestMarshaller = ProtoMarshaller(defaultRequest)
                        val defaultResponse = ProtoResponse.getDefaultInstance()
                        val responseMarshaller = ProtoMarshaller(defaultResponse)
                        method = t_2(methodType, methodName, requestMarshaller, responseMarshaller, true)
                        Checks.batchGetDocumentsMethod = method
                    }
                }
            }
            val request = builder.b() as ProtoRequest
            // The handler gets the result list, the requested keys and the completion source;
            // source.task below completes only through it.
            val handler = CipherParamsBuilder(datastore, results, keys, source)
            // The call is started only after callProvider.task completes: the continuation runs on
            // the provider's queue executor, and the completion listener runs on the channel's
            // async queue executor with the handler and the built request.
            val callProvider = channel.callProvider
            (callProvider.task as Task<Any?>).continueWithTask(
                callProvider.queue.executor,
                TypedListener(21, callProvider, method) as Continuation<Any?, Task<Any?>>
            ).addOnCompleteListener(channel.asyncQueue.executor, l(channel, handler, request, 3))
            // The transaction-bound continuation runs on the direct executor, on whichever thread
            // completes source.
            task = source.task.continueWithTask(
                DispatchersMain.direct,
                TaggedCallback(transaction, 19) as Continuation<Any?, Task<Any?>>
            )
        }
        return task.continueWith(DispatchersMain.direct, TaggedCallback(this, 8) as Continuation<Any?, Any?>)
    }

    /**
     * Takes a snapshot under the lock object in first, so concurrent registerCameras calls cannot
     * change the map mid-copy. Insertion order is kept and equal values collapse, e.g. values a,
     * b, a give {a, b}.
     */
    fun copyValues(): LinkedHashSet<Any?> {
        synchronized(first!!) {
            return LinkedHashSet<Any?>((second as LinkedHashMap<*, *>).values)
        }
    }

    /**
     * The override map in second wins whenever it contains the quality, even if mapped to null, in
     * which case null is returned without asking the provider in first. A null map, or a missing
     * key, falls through to the provider.
     */
    fun findStreamConfig(i: Int): StreamInfo? {
        val configs = second as HashMap<Int, Any?>?
        if (configs != null && configs.containsKey(i)) {
            return configs[i] as StreamInfo?
        }
        return (first as CameraInfoProvider).getStreamConfig(i)
    }

    /**
     * The package in second comes from the Context constructor. A name with no string resource
     * there gives identifier 0 and a null result instead of an exception.
     */
    fun getStringByName(name: String): String? {
        val packageName = second as String?
        val resources = first as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * The result is cached in second after the first call, so later calls ignore their context
     * argument. A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (second as Boolean? == null) {
            second = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(second as Boolean)) {
            // Log level 3 is Log.DEBUG.
            Log.isLoggable("FirebaseInstanceId", 3)
        }
        return second as Boolean
    }

    /**
     * Same caching as the network check, but in first, so the two flags are independent. Both
     * start null on the instance from getInstance.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (first as Boolean? == null) {
            first = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(first as Boolean)) {
            Log.isLoggable("FirebaseInstanceId", 3)
        }
        return first as Boolean
    }

    /**
     * Runs under the lock object in first, the same lock copyValues uses. The id list is copied
     * into a LinkedHashSet, so duplicate ids are fetched once and in their original order.
     */
    @Throws(CameraException::class)
    fun registerCameras(factory: CameraRepository) {
        synchronized(first!!) {
            try {
                // An id already in the map is overwritten with the newly fetched camera.
                for (cameraId in LinkedHashSet(factory.availableCameraIds)) {
                    Checks.log(3, "CameraRepository")
                    (second as LinkedHashMap<Any?, Any?>)[cameraId] = factory.getCamera(cameraId)
                }
            } catch (e: CameraUnavailableException) {
                throw CameraException(e)
            }
        }
    }

    /**
     * Seeks the set in second to the probe (empty key, batchId) and collects keys while the id
     * matches, stopping at the first other id. This assumes entries of one batch follow the probe
     * together. E.g. entries (k1,3), (k2,3), (k3,4) with batch 3 return {k1, k2} and leave only
     * (k3,4) in both sets.
     */
    fun getKeysForBatch(batchId: Int): ImmutableSortedSet {
        val emptyKey = DocumentKey.empty()
        val start = EntryKey(emptyKey, batchId)
        val iterator = (second as ImmutableSortedSet).iteratorFrom(start)
        var keys: ImmutableSortedSet = DocumentKey.emptyKeySet
        while ((iterator.iterator as Iterator<*>).hasNext()) {
            val reference = iterator.next() as EntryKey
            if (reference.id != batchId) {
                break
            }
            keys = keys.insert(reference.key)
            // Each matching entry is removed from both sets so they stay in step. The results of
            // remove are stored back, and the iterator was taken from the set before these
            // removals.
            first = (first as ImmutableSortedSet).remove(reference)
            second = (second as ImmutableSortedSet).remove(reference)
        }
        return keys
    }

    /**
     * Merge options parse the data as merge data, others as a full set. Both inputs are
     * null-checked before parsing, so options!! cannot throw here.
     */
    fun addSetMutation(documentRef: DocumentRef, data: Any?, options: SetOptions?) {
        val firestore = second as FirebaseFirestore
        val reader = firestore.userDataReader
        firestore.validateReference(documentRef)
        GenericFileType.checkNotNull(data, "Provided data must not be null.")
        GenericFileType.checkNotNull(options, "Provided options must not be null.")
        val parsed: TransformResult = if (options!!.merge) reader.parseMergeData(data) else reader.parseSetData(data)
        val transaction = first as TransactionState
        val key = documentRef.key
        // The mutation is built, with the key's precondition, before the committed assert, as in
        // addDeleteMutation.
        val list = Collections.singletonList(parsed.toMutation(key, transaction.precondition(key)))
        Assert.hardAssert(!transaction.committed, "A transaction object cannot be used after its update callback has been invoked.")
        transaction.mutations.addAll(list)
        transaction.writtenDocs.add(key)
    }

    /**
     * A FirestoreException from the update precondition does not reach the caller: it is stored in
     * lastWriteError and no mutation is added. The key is still marked as written in that case.
     */
    fun addUpdateMutation(documentRef: DocumentRef, data: TransformResult) {
        (second as FirebaseFirestore).validateReference(documentRef)
        val transaction = first as TransactionState
        val key = documentRef.key
        try {
            val precondition = transaction.preconditionForUpdate(key)
            val list = Collections.singletonList(
                PatchMutation(key, data.data, data.fieldMask, precondition, data.fieldTransforms)
            )
            Assert.hardAssert(!transaction.committed, "A transaction object cannot be used after its update callback has been invoked.")
            transaction.mutations.addAll(list)
        } catch (e: FirestoreException) {
            transaction.lastWriteError = e
        }
        transaction.writtenDocs.add(key)
    }

    /**
     * The first field and value plus the alternating extra pairs are collected into one update
     * argument list, parsed, and applied through addUpdateMutation, so the same precondition and
     * error rules apply.
     */
    fun addFieldUpdate(documentRef: DocumentRef, field: String, value: Any?, vararg moreFieldsAndValues: Any?) {
        addUpdateMutation(
            documentRef,
            (second as FirebaseFirestore).userDataReader.parseUpdateData(
                FieldValueFactory.collectUpdateArguments(value, field, moreFieldsAndValues)
            )
        )
    }

    /**
     * Both settings must be present: the key size from setKeySize in first, and the variant in
     * second; either missing throws.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): w4_2 {
        val keySize = first as Int? ?: throw GeneralSecurityException("Key size is not set")
        if (second as p3_2? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return w4_2(keySize, second as p3_2)
    }

    /**
     * Looks the value up in the map in second; a missing entry, or one mapped to null, throws.
     */
    @Throws(GeneralSecurityException::class)
    fun toEnum(value: Any?): Enum<*> {
        return (second as Map<*, *>)[value] as Enum<*>?
            ?: throw GeneralSecurityException("Unable to convert object enum: $value")
    }

    /**
     * Reverse lookup in the map in first, with the same rule for missing entries.
     */
    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(value: Enum<*>?): Any {
        return (first as Map<*, *>)[value]
            ?: throw GeneralSecurityException("Unable to convert proto enum: $value")
    }

    /**
     * Only 16 and 32 are accepted, e.g. 24 throws with the size in the message; a rejected call
     * leaves first unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        if (size != 16 && size != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size)
            )
        }
        first = size
    }

    /**
     * Constructors are keyed by the pair of the constructor's a and b. Registering an equal object
     * again is a no-op, a different one under the same key throws, and null throws
     * NullPointerException before any change.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(primitiveConstructor: e9_2?) {
        val constructors = first as HashMap<g9_2, e9_2>
        if (primitiveConstructor == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }
        val key = g9_2(primitiveConstructor.a, primitiveConstructor.b)
        if (constructors.containsKey(key)) {
            val existing = constructors[key] as e9_2
            if (existing != primitiveConstructor || primitiveConstructor != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $key"
                )
            }
            return
        }
        constructors[key] = primitiveConstructor
    }

    /**
     * Forwards to the callbacks in first. A RemoteException is logged through the logger in second
     * and swallowed, so the caller sees no error; the other forwarding overrides below follow the
     * same pattern.
     */
    override fun a(status: Status) {
        try {
            (first as q_2).a(status)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending failure result.")
        }
    }

    /**
     * The lease in second is checked under the shared CacheManager monitor before the cache is
     * touched. The non-blocking start returns null when the span is locked by another writer.
     */
    override fun getCacheResource(position: Long, length: Long, key: String): CacheResource? {
        synchronized(CacheManager.monitor) {
            CacheManager.checkAccess(second as IdentityState)
            return (first as PageCache).startReadWriteNonBlocking(key, position, length)
        }
    }

    override fun c(credential: CipherParamsBuilder) {
        try {
            (first as q_2).c(credential)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending failure result with credential")
        }
    }

    override fun close() {
        (first as t3_2).close()
    }

    /**
     * mutations.remove marks the exo_redir value for removal, so every put through here also
     * clears that entry; the lease check comes first, under the monitor.
     */
    override fun putEntry(key: String, mutations: DispatchKey) {
        synchronized(CacheManager.monitor) {
            CacheManager.checkAccess(second as IdentityState)
            mutations.remove("exo_redir")
            (first as PageCache).applyContentMetadataMutations(key, mutations)
        }
    }

    /**
     * Both acquire paths go through wrapImage, so whichever frame is taken first receives the
     * pending capture tag.
     */
    override fun acquireLatestImage(): CameraImage? = wrapImage((first as t3_2).e())

    override fun acquireNextImage(): CameraImage? = wrapImage((first as t3_2).A())

    /**
     * Type 3 resumes a suspended coroutine; every other type reports an image upload through the
     * error and success callbacks. In both branches use closes the response.
     */
    override fun onResponse(call: Call, response: Response) {
        when (type) {
            3 -> {
                val continuation = first as CancellableContinuation<Any?>
                val handler = second as Function2<Response, Any, Any?>
                // If the coroutine is no longer active, the response is only closed; neither the
                // handler nor the continuation is touched.
                response.use {
                    if (continuation.isActive) {
                        try {
                            if (!response.isSuccessful) {
                                val body = response.body?.string()
                                // Invalid JSON or a null body fall back to "" through runCatching,
                                // and optString gives "" for a missing field. E.g. a 500 with body
                                // {} fails with "Story request failed (500).", while a longer
                                // error text is cut to 240 characters.
                                val error = runCatching { JSONObject(body ?: "").optString("error") }.getOrDefault("")
                                val message = error.take(240)
                                throw IOException(if (message.isBlank()) "Story request failed (${response.code})." else message)
                            }
                            // The handler receives a resume handler wrapping the continuation, so
                            // activity is checked again before resuming with its value.
                            val value = handler.invoke(response, ResumeHandler(continuation, 0))
                            if (continuation.isActive) {
                                continuation.resumeWith(Result.success(value))
                            }
                        } catch (e: Throwable) {
                            if (continuation.isActive) {
                                continuation.resumeWith(Result.failure(e))
                            }
                        }
                    }
                }
            }
            else -> {
                // Here first is the error callback and second the callback that receives the
                // uploaded URL.
                val onError = first as FailureHandler
                val onUploaded = second as ImageUrlPoster
                response.use {
                    // The body is read before the status check, so the failure message includes
                    // it. A success body that is empty, or has no "secure_url", is reported
                    // through onError.
                    val body = response.body?.string()
                    if (!response.isSuccessful) {
                        onError.invoke(Exception("Image upload failed ${response.code}: $body"))
                    } else {
                        // getString throws JSONException for a missing key or unparsable body;
                        // return@use then leaves without calling onUploaded.
                        val url: String = try {
                            JSONObject(body ?: "").getString("secure_url")
                        } catch (e: JSONException) {
                            onError.invoke(e)
                            return@use
                        }
                        onUploaded.invoke(url)
                    }
                }
            }
        }
    }

    override fun getImageFormat(): Int = (first as t3_2).g()

    /**
     * Resolves the audio settings from the spec in first and the profile in second. Each -1 field
     * is replaced with a default: source becomes 5, format becomes 2, and the channel count is
     * taken from the profile. E.g. spec (-1, 2, -1) with a two-channel profile gives source 5,
     * format 2 and two channels.
     */
    override fun get(): Any? {
        val audioSpec = first as CameraConfigHolder
        var source = audioSpec.source
        if (source == -1) {
            Checks.log(3, "AudioConfigUtil")
            source = 5
        } else {
            Checks.log(3, "AudioConfigUtil")
        }
        var sourceFormat = audioSpec.sourceFormat
        if (sourceFormat == -1) {
            Checks.log(3, "AudioConfigUtil")
            sourceFormat = 2
        } else {
            Checks.log(3, "AudioConfigUtil")
        }
        var channelCount = audioSpec.channelCount
        val sampleRateRange = audioSpec.sampleRate
        val audioProfile = second as AudioProfile
        val profileChannels = audioProfile.channels
        if (channelCount == -1) {
            Checks.log(3, "AudioSrcAdPrflRslvr")
            channelCount = profileChannels
        } else {
            Checks.log(3, "AudioSrcAdPrflRslvr")
        }
        // The sample rate is derived from the spec's range, the resolved channel count and format,
        // and the profile's sample rate.
        val sampleRate = c_2.N(sampleRateRange, channelCount, sourceFormat, audioProfile.sampleRate)
        Checks.log(3, "AudioSrcAdPrflRslvr")
        val sampleRates = AudioSource.commonSampleRates
        val builder = ProfileBuilder()
        builder.audioSource = -1
        builder.sampleRate = -1
        builder.channelCount = -1
        builder.audioFormat = -1
        builder.audioSource = source
        builder.audioFormat = sourceFormat
        builder.channelCount = channelCount
        builder.sampleRate = sampleRate
        return builder.build()
    }

    override fun getHeight(): Int = (first as t3_2).getHeight()

    override fun getSurface(): Surface? = (first as t3_2).getSurface()

    override fun getWidth(): Int = (first as t3_2).getWidth()

    override fun getContentMetadata(key: String): CacheMetadata {
        return (first as PageCache).getContentMetadata(key)
    }

    /**
     * Type 8 sends inputs of at most 64 bytes to the object in first and longer ones to the
     * delegate in second. Other types compute AES-CMAC with the key in first and the provider in
     * second.
     */
    @Throws(GeneralSecurityException::class)
    override fun i(outputLength: Int, data: ByteArray): ByteArray {
        when (type) {
            8 -> return if (data.size <= 64) (first as da).i(outputLength, data)
            else (second as TypedDelegate).i(outputLength, data)
            else -> {
                // AES-CMAC gives a 16-byte tag, so the limit is 16. A shorter length keeps the
                // leading bytes, e.g. 10 returns the first 10; a negative length makes
                // Arrays.copyOf throw.
                if (outputLength > 16) {
                    throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
                }
                val mac = Mac.getInstance("AESCMAC", second as Provider)
                mac.init(first as SecretKeySpec)
                val tag = mac.doFinal(data)
                return if (outputLength != tag.size) Arrays.copyOf(tag, outputLength) else tag
            }
        }
    }

    override fun j(config: s0_2) {
        try {
            (first as q_2).j(config)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending get recaptcha config response.")
        }
    }

    override fun clearOnImageAvailableListener() {
        (first as t3_2).k()
    }

    override fun l(options: ApiClientOptions) {
        try {
            (first as q_2).l(options)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending failure result for mfa")
        }
    }

    /**
     * A transport failure resumes the type-3 coroutine with the IOException if it is still active;
     * other types pass it to the error callback in first.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (type) {
            3 -> {
                val continuation = first as CancellableContinuation<Any?>
                if (continuation.isActive) {
                    continuation.resumeWith(Result.failure(e))
                }
            }
            else -> (first as FailureHandler).invoke(e)
        }
    }

    override fun hasStreamConfig(i: Int): Boolean = findStreamConfig(i) != null

    /**
     * The new cache file is created only after the lease check passes; the file is returned after
     * the monitor is released.
     */
    @Throws(CacheException::class)
    override fun getCacheFile(position: Long, length: Long, key: String): File {
        val file: File
        synchronized(CacheManager.monitor) {
            CacheManager.checkAccess(second as IdentityState)
            file = (first as PageCache).startFile(key, position, length)
        }
        return file
    }

    /**
     * Type 2 drops the finished input key from the encoder's pending set. Type 16 sets the sink in
     * first to null and requires that set to succeed. Other types handle a surface request result.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            2 -> (second as CallPhase).encoder.pendingInputs.remove(first as TaskKey)
            16 -> AppUtils.checkState(null, (first as ResultSink).set(null))
            else -> {
                // A result code of 3 is rejected with the surface-provided-twice message. On any
                // other code the surface texture in first is released and the preview's pending
                // texture cleared.
                AppUtils.checkState(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).resultCode != 3
                )
                Checks.log(3, "TextureViewImpl")
                (first as SurfaceTexture).release()
                val preview = (second as TextureHolder).preview
                if (preview.pendingSurfaceTexture != null) {
                    preview.pendingSurfaceTexture = null
                }
            }
        }
    }

    override fun p(token: r0_2) {
        try {
            (first as q_2).p(token)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending token result.")
        }
    }

    /**
     * If the lease check fails, the uncommitted file is deleted before the error is rethrown, so
     * no stray file remains; the commit itself also runs under the monitor.
     */
    @Throws(IOException::class)
    override fun commitFile(file: File, length: Long) {
        synchronized(CacheManager.monitor) {
            try {
                CacheManager.checkAccess(second as IdentityState)
            } catch (e: IOException) {
                file.delete()
                throw e
            }
            (first as PageCache).commitFile(file, length)
        }
    }

    override fun getStreamConfig(i: Int): StreamInfo? = findStreamConfig(i)

    /**
     * The listener is wrapped together with this instance before it reaches the reader in first,
     * so callbacks come back through this wrapper.
     */
    override fun setOnImageAvailableListener(listener: ImageListener, executor: Executor) {
        (first as t3_2).s(TypedListener(11, this, listener), executor)
    }

    /**
     * Schedules this instance, wrapped, on the queue in first after the initial delay, with
     * index-backfill priority.
     */
    override fun start() {
        val delay = Timing.initialDelay
        val queue = first as DispatchProvider
        val task = k0_2(this, 20)
        queue.enqueueAfterDelay(TaskPriority.INDEX_BACKFILL, delay, task)
    }

    /**
     * Type 2 always removes the pending input key first, then reports error code 1 for a
     * MediaCodec.CodecException and 0 for anything else. Other types besides 16 turn any failure
     * into an IllegalStateException.
     */
    override fun onFailure(error: Throwable) {
        when (type) {
            2 -> {
                val encoder = (second as CallPhase).encoder
                encoder.pendingInputs.remove(first as TaskKey)
                if (error is MediaCodec.CodecException) {
                    encoder.handleEncodeError(1, error.message, error)
                } else {
                    encoder.handleEncodeError(0, error.message, error)
                }
            }
            // A cancelled request cancels the future in second without interrupting it; any other
            // failure still sets the sink in first to null.
            16 -> if (error is RequestCancelledException) {
                AppUtils.checkState(null, (second as CancellableFuture).cancel(false))
            } else {
                AppUtils.checkState(null, (first as ResultSink).set(null))
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", error)
        }
    }

    /**
     * A failed task is returned unchanged. A successful result containing the google.messenger key
     * makes the request in second be sent again through the rpc in first; any other result,
     * including null, passes through.
     */
    override fun then(task: Task<Any?>): Any? {
        val rpc = first as MessagingRpc
        val request = second as Bundle
        if (!task.isSuccessful) {
            return task
        }
        val result: BaseBundle? = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger"))
            rpc.send(request).onSuccessTask(ExecutorHolder.directExecutor, ResponseContinuation.instance)
        else task
    }

    /**
     * Type 18 prints the identity hash of this instance and the owner's class name with that
     * class's identity hash, e.g. "LoaderManager{1a2b in MainActivity{3c4d}}". Types other than 5
     * and 18 use the default text.
     */
    override fun toString(): String {
        return when (type) {
            5 -> "Bounds{lower=" + (first as Insets) + " upper=" + (second as Insets) + "}"
            18 -> {
                val builder = StringBuilder(128).append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this))).append(" in ")
                val ownerClass: Class<*> = (first as x_2).javaClass
                builder.append(ownerClass.simpleName).append("{")
                    .append(Integer.toHexString(System.identityHashCode(ownerClass))).append("}}").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Derives a secret from the encapsulated bytes bs and the two keys of recipientKeys, using the
     * key agreement in second and the kdf in first. The extract input carries the label, the suite
     * id, the eae_prk label and the shared secret; the expand input carries an encoding of
     * macLength, the label, the suite id, the shared_secret label and the KEM context.
     */
    @Throws(GeneralSecurityException::class)
    override fun u(bs: ByteArray, recipientKeys: TypedDelegate): ByteArray {
        val labeledParts = arrayOfNulls<ByteArray>(4)
        val sharedSecret = (second as t7_2).b((recipientKeys.first as e_2).b(), bs)
        val kemContext = r3_2.J(bs, (recipientKeys.second as e_2).b())
        val suiteParts = arrayOfNulls<ByteArray>(2)
        val kemId = p7_2.b
        suiteParts[0] = p7_2.m
        suiteParts[1] = kemId
        val suiteId = r3_2.J(*suiteParts)
        val kdf = first as p3_2
        // The output length is the MAC length of the kdf's algorithm, e.g. 32 bytes for
        // HmacSha256.
        val macLength = Mac.getInstance(kdf.b).macLength
        val label = p7_2.o
        labeledParts[0] = label
        labeledParts[1] = suiteId
        val charset = n9_2.a
        labeledParts[2] = "eae_prk".toByteArray(charset)
        labeledParts[3] = sharedSecret
        return kdf.a(
            kdf.b(r3_2.J(*labeledParts), null), macLength,
            r3_2.J(p7_2.b(2, macLength), label, suiteId, "shared_secret".toByteArray(charset), kemContext)
        )
    }

    override fun v(status: Status, data: ResultData) {
        try {
            (first as q_2).v(status, data)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending failure result.")
        }
    }

    /**
     * Polls every 50 ms with no timeout until a span is free. Each attempt takes and releases the
     * monitor, so it is not held while sleeping, and an interrupt during sleep ends the wait with
     * InterruptedException.
     */
    @Throws(InterruptedException::class)
    override fun waitForCacheResource(position: Long, length: Long, key: String): CacheResource {
        while (true) {
            val resource = getCacheResource(position, length, key)
            if (resource != null) {
                return resource
            }
            Thread.sleep(50L)
        }
    }

    override fun x(token: r0_2, info: p0_2) {
        try {
            (first as q_2).x(token, info)
        } catch (e: RemoteException) {
            (second as Log2).error("RemoteException when sending get token and account info user response")
        }
    }

    override fun getMaxImages(): Int = (first as t3_2).y()

    /**
     * Unlike the other cache calls, this and getContentMetadata neither take the monitor nor check
     * the lease.
     */
    override fun releaseCacheResource(resource: CacheResource) {
        (first as PageCache).releaseHoleSpan(resource)
    }

    /**
     * HmacSha256, HmacSha384 and HmacSha512 map to their own ids, and any other name throws. Only
     * the HmacSha256 id is then accepted, so the other two throw the KEM message, and the return
     * value is the same constant every time.
     */
    @Throws(GeneralSecurityException::class)
    override fun zza(): ByteArray {
        val kdfId: ByteArray = when ((first as p3_2).b) {
            "HmacSha256" -> p7_2.f
            "HmacSha384" -> p7_2.g
            "HmacSha512" -> p7_2.h
            else -> throw GeneralSecurityException("Could not determine HPKE KDF ID")
        }
        if (!Arrays.equals(kdfId, p7_2.f)) {
            throw GeneralSecurityException("Could not determine HPKE KEM ID")
        }
        return p7_2.b
    }

    companion object {
        @JvmField
        var instance: TypedDelegate? = null

        /**
         * Lazily creates one shared type-0 instance with both slots null, the unset state that the
         * permission checks test; the synchronized getter makes racing callers get the same
         * object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TypedDelegate {
            if (instance == null) {
                val delegate = TypedDelegate(0, false)
                delegate.first = null
                delegate.second = null
                instance = delegate
            }
            return instance!!
        }

        @JvmStatic
        fun newMapHolder(): e8_2 {
            val holder = e8_2()
            holder.a = HashMap()
            holder.b = HashMap()
            return holder
        }
    }

    /**
     * The boolean only distinguishes this signature; both slots start null.
     */
    constructor(type: Int, unused: Boolean) : this(type, null, null)

    /**
     * Arguments arrive as second before first and are swapped into the primary constructor's
     * order.
     */
    constructor(second: Any?, first: Any?, unused: Boolean, type: Int) : this(type, first, second)

    /**
     * The package name is taken from a resource known to exist, so getStringByName searches the
     * package that owns it.
     */
    constructor(context: Context) : this(27, null, null) {
        Preconditions.checkNotNull(context)
        val resources: Resources = context.resources
        first = resources
        second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    /**
     * Both arguments are null-checked before being stored, so the forwarding overrides can cast
     * them without null handling.
     */
    constructor(callbacks: q_2, logger: Log2) : this(9, null, null) {
        Preconditions.checkNotNull(callbacks)
        first = callbacks
        Preconditions.checkNotNull(logger)
        second = logger
    }

    /**
     * Prefers the Conscrypt XDH implementation; a missing provider, an unsupported KeyFactory or
     * KeyAgreement, or a failure in e() falls back to g7_2(5). The variant stays in first either
     * way.
     */
    constructor(variant: p3_2) : this(12, variant, null) {
        var keyAgreement: Any
        try {
            val provider: Provider = o8_2.A() ?: throw GeneralSecurityException("Conscrypt is not available.")
            KeyFactory.getInstance("XDH", provider)
            KeyAgreement.getInstance("XDH", provider)
            val conscryptAgreement = u7_2(provider, 0)
            keyAgreement = conscryptAgreement
            conscryptAgreement.e()
        } catch (e: GeneralSecurityException) {
            keyAgreement = g7_2(5)
        }
        second = keyAgreement
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray, provider: Provider) : this(15, null, null) {
        // Construction throws when a_2.c(1) is false, with the FIPS-mode message, before the key
        // is stored.
        if (!a_2.c(1)) {
            throw GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
        }
        first = SecretKeySpec(key, "AES")
        second = provider
    }

    /**
     * Type 24 pairs a lock object with an insertion-ordered map for registerCameras and
     * copyValues. Type 29 creates two empty sorted sets, first ordered for hasDocumentEntry and
     * second for getKeysForBatch. Any other type gets two empty hash maps.
     */
    constructor(type: Int) : this(type, null, null) {
        when (type) {
            24 -> {
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
            29 -> {
                val empty: List<Any?> = Collections.emptyList()
                first = ImmutableSortedSet(empty, EntryKey.byKey)
                second = ImmutableSortedSet(empty, EntryKey.byId)
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Copies the registry's maps, so later registrations on this instance leave the registry
     * unchanged.
     */
    constructor(registry: f9_2) : this(14, null, null) {
        first = HashMap(registry.a)
        second = HashMap(registry.b)
    }

    /**
     * Gets the loader view model from the store under the default key plus its qualified class
     * name, so the same store always returns the same view model to dumpLoaders.
     */
    constructor(owner: x_2, store: ViewModelStore) : this(18, owner, null) {
        val factory = LoaderViewModel.factory
        val extras = CreationExtrasHolder.empty
        val provider = CipherParamsBuilder(store, factory, extras)
        val kotlinClass = LoaderViewModel::class
        val qualifiedName = kotlinClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        second = provider.get(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as LoaderViewModel
    }

    constructor(transaction: TransactionState, firestore: FirebaseFirestore) : this(7, transaction, firestore)

    /**
     * Without the quirk, second stays null and every lookup goes to the provider. With it, exactly
     * one quirk is required; on other devices the override map is empty, and on this model it
     * serves a scaled quality-4 profile only for camera "1" when quality 4 is missing and quality
     * 1 has a video profile.
     */
    constructor(cameraInfo: CameraConfig, profilesProvider: CameraInfoProvider, quirks: QuirkSource) :
        this(17, profilesProvider, null) {
        val quirkList = quirks.getAll(ExtraSupportedQualityQuirk::class.java)
        if (!quirkList.isEmpty()) {
            val singleQuirk = quirkList.size == 1
            var encoderInfo: VideoEncoderInfoImpl? = null
            var profiles: Map<Int, Any?>? = null
            AppUtils.checkState(null, singleQuirk)
            quirkList[0] as ExtraSupportedQualityQuirk
            if ("motorola".equals(Build.BRAND, ignoreCase = true) && "moto c".equals(Build.MODEL, ignoreCase = true)) {
                if ("1" == cameraInfo.getCameraId() && !profilesProvider.hasStreamConfig(4)) {
                    val streamInfo = profilesProvider.getStreamConfig(1)
                    val baseProfile: Format? = if (streamInfo != null && !streamInfo.getVideoProfiles().isEmpty()) {
                        streamInfo.getVideoProfiles()[0] as Format
                    } else {
                        null
                    }
                    if (baseProfile != null) {
                        val encoderConfig = EncoderSessionFactory.toEncoderConfig(baseProfile)
                        try {
                            encoderInfo = EncoderInfoFactory.create(CodecHelper.findCodecInfo(encoderConfig), null)
                        } catch (e: EncoderException) {
                            Checks.log(5, "VideoEncoderInfoImpl")
                        }
                        // Without encoder info, the recorder's default bitrate range is used for
                        // scaling.
                        val bitrateRange = if (encoderInfo != null) encoderInfo.getSupportedBitrateRange() else RecorderSettings.bitrateRange
                        val targetSize = Defaults.targetSize
                        val baseBitrate = baseProfile.bitrate
                        val baseBitDepth = baseProfile.bitDepth
                        val baseFrameRate = baseProfile.frameRate
                        // The base bit depth and frame rate are passed as both source and target,
                        // so only the width and height pairs differ.
                        val scaledBitrate = EncoderSessionFactory.scaleBitrate(
                            baseBitrate, baseBitDepth, baseBitDepth, baseFrameRate, baseFrameRate,
                            targetSize.width, baseProfile.width, targetSize.height, baseProfile.height, bitrateRange
                        )
                        val codec = baseProfile.codec
                        val mediaType = baseProfile.mediaType
                        val frameRate = baseProfile.frameRate
                        val width = targetSize.width
                        val height = targetSize.height
                        val profile = baseProfile.profile
                        val bitDepth = baseProfile.bitDepth
                        val chromaSubsampling = baseProfile.chromaSubsampling
                        val hdrFormat = baseProfile.hdrFormat
                        val scaledProfile = Format.create(
                            codec, mediaType, scaledBitrate, frameRate, width, height,
                            profile, bitDepth, chromaSubsampling, hdrFormat
                        )
                        // streamInfo is non-null here because baseProfile was taken from it.
                        val scaledProfiles = StreamInfoFactory.create(
                            streamInfo!!.getDefaultDurationSeconds(), streamInfo.getRecommendedFileFormat(),
                            streamInfo.getAudioProfiles(), Collections.singletonList(scaledProfile)
                        )
                        val profileMap = HashMap<Int, Any?>()
                        profiles = profileMap
                        profileMap[4] = scaledProfiles
                        val baseSize = Size(baseProfile.width, baseProfile.height)
                        val targetWidth = targetSize.width
                        val targetArea = targetSize.height * targetWidth
                        val baseWidth = baseSize.width
                        // Also serve the scaled profile for quality 1 when the target exceeds the base size.
                        if (targetArea > baseSize.height * baseWidth) {
                            profileMap[1] = scaledProfiles
                        }
                    }
                }
            } else {
                profiles = Collections.emptyMap()
            }
            // profiles is null when the model matched but no profile was built, which leaves
            // second null as well.
            if (profiles != null) {
                second = HashMap(profiles)
            }
        }
    }

    constructor(reader: t3_2) : this(20, reader, null)

    constructor(bounds: WindowInsetsAnimation.Bounds) : this(5, null, null) {
        first = BoundsHelper.getLowerBound(bounds)
        second = BoundsHelper.getUpperBound(bounds)
    }

    /**
     * The lease in second is checked before each cache call that creates, reads or commits data.
     */
    constructor(delegate: PageCache, lease: IdentityState) : this(4, delegate, lease)
}
