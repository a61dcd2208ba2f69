/*
 * Packs five untyped argument slots and a kind code into one object that can be passed to several
 * callback interfaces: a long-taking function, a void operation and a value-returning one, a
 * transaction function, a completer hook and an androidx Observer. Each entry point casts the
 * slots to the types it needs, so the caller must fill them in the order that entry point expects;
 * a mismatch shows up as a ClassCastException only when the entry point runs. Entry points with
 * several branches choose one by kind, and the others ignore it. No entry point changes the slots.
 */
package app.story

import app.firestoretx.addSetMutation
import app.firestoretx.getDocumentBlocking
import app.media.spec
import app.camera.frameRateRange
import app.reflect.LibraryPrivates
import task.encoder
import task.executor
import task.listener
import task.lock
import task.surface
import task.tag

// Holds one operation's arguments; [kind] selects what the shared entry points run.
class CallOperationTask(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val extra: Any?,
    val kind: Int,
) : androidx.lifecycle.Observer<Any?>,
    // ThrowingNativeOperation's run() and ThrowingNativeVoidOperation's run() cannot both be written in one
    // Kotlin class: the value-returning one is run_2 below.
    org.signal.libsignal.internal.FilterExceptions.ThrowingNativeVoidOperation,
    org.signal.libsignal.internal.FilterExceptions.ThrowingLongFunction<Any?>,
    app.futures.Callback2,
    app.firestore.TaskListener {

    /**
     * Kind 4 passes the five slots to a static lambda of ServerZkProfileOperations. Any other kind
     * passes them to an instance lambda of the GroupSendEndorsementsResponse held in primary. In
     * both branches l is appended last, after the slot values.
     */
    override fun apply(l: Long): Any? {
        when (this.kind) {
            4 -> {
                val serverSecretParams = primary as ByteArray
                val profileKeyCredentialRequest =
                    secondary as org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequest
                val targetAci = tertiary as org.signal.libsignal.protocol.ServiceId.Aci
                val profileKeyCommitment =
                    quaternary as org.signal.libsignal.zkgroup.profiles.ProfileKeyCommitment
                val credentialExpirationTime = extra as java.time.Instant
                return LibraryPrivates.callStatic(
                    "org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations",
                    "lambda\$issueExpiringProfileKeyCredential\$0",
                    serverSecretParams,
                    profileKeyCredentialRequest,
                    targetAci,
                    profileKeyCommitment,
                    credentialExpirationTime,
                    l
                )
            }

            else -> {
                val groupSendEndorsementResponse =
                    primary as org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse
                val targetAcis = secondary as List<org.signal.libsignal.protocol.ServiceId.Aci>
                val localAci = tertiary as org.signal.libsignal.protocol.ServiceId.Aci
                val credentialExpiration = quaternary as java.time.Instant
                val groupSecretParams = extra as org.signal.libsignal.zkgroup.groups.GroupSecretParams
                return LibraryPrivates.call(
                    groupSendEndorsementResponse,
                    "lambda\$receive\$3",
                    targetAcis,
                    localAci,
                    credentialExpiration,
                    groupSecretParams,
                    l
                )
            }
        }
    }

    override fun runTransaction(transaction: com.google.firebase.firestore.Transaction): Any? =
        joinConferenceTransaction(transaction)

    /**
     * Adds the participant to a group conference inside a transaction. The conference document is
     * read, and every check runs on that read before any write, because Firestore transactions
     * need their reads ahead of their writes. A failed check throws IllegalStateException, which
     * fails the transaction so none of the updates below are committed.
     */
    @Throws(app.firestore.FirestoreException::class)
    fun joinConferenceTransaction(transaction: app.firestoretx.Transaction): Any {
        val conferenceRef = primary as app.firestore.DocumentRef
        val participantUid = secondary as String
        val participantRef = tertiary as app.firestore.DocumentRef
        val displayName = quaternary as String
        val photoUrl = extra as String
        val snapshot = transaction.getDocumentBlocking(conferenceRef)
        // A missing isGroup counts as false, and any status other than ringing or active fails,
        // including a missing one.
        if (snapshot.getBoolean("isGroup") != true ||
            snapshot.getString("status") !in setOf("ringing", "active")
        ) {
            throw IllegalStateException("This conference has ended.")
        }
        val participants = app.call.DocumentFields.stringList(snapshot, "participantUids")
        // The declined check comes before the size check, so a removed user is told they were
        // removed even when the conference is also full.
        if (app.call.DocumentFields.stringList(snapshot, "declinedUids").contains(participantUid)) {
            throw IllegalStateException("The host removed you from this conference.")
        }
        // The cap only blocks newcomers. With 200 uids listed, a uid already in the list still
        // passes and is re-added, while a new uid is rejected.
        if (participants.size >= 200 &&
            participantUid !in participants
        ) {
            throw IllegalStateException("This conference is full.")
        }
        // arrayUnion adds the uid only when it is absent, so a rejoin leaves both lists without
        // duplicates.
        transaction.update(
            conferenceRef,
            "participantUids",
            app.firestore.FieldValues.arrayUnion(participantUid),
        )
        transaction.update(
            conferenceRef,
            "joinedUids",
            app.firestore.FieldValues.arrayUnion(participantUid),
        )
        // The participant document is merged rather than replaced, so fields that buildParticipant
        // does not set are kept. The host flag is true only when the uid equals hostUid in the
        // snapshot read above.
        transaction.addSetMutation(
            participantRef,
            app.call.ConferenceManager.buildParticipant(
                participantUid,
                displayName,
                photoUrl,
                participantUid == snapshot.getString("hostUid"),
            ),
            app.firestore.SetOptions.MERGE,
        )
        // The returned snapshot shows the state before this transaction's updates, so on a first
        // join it does not yet list the uid.
        return snapshot
    }

    /**
     * Builds a video encoder from the camera and the configuration, then connects its surface to a
     * SurfaceUpdateCallback that holds the completer. Here the completer fails only when the
     * encoder cannot be created or its input is not a surface; otherwise this method does not
     * complete it. The same string is returned in every case.
     */
    override fun attachCompleter(completer: app.futures.Completer): Any {
        val factory = primary as app.internal.VideoEncoderFactory
        val config = secondary as app.camera.EncoderConfig
        val timebase = tertiary as app.cameraconfig.Timebase
        val encoderProfiles = quaternary as app.profiles.EncoderProfiles
        val cameraInfo = extra as app.media.CameraInfo
        val dynamicRange = config.dynamicRange
        // The profile is chosen from the camera info, the requested dynamic range and the encoder
        // profiles. Its mime type feeds whichever config supplier is used below.
        val selectedProfile = app.encoderconfig.EncoderFactory.selectProfile(cameraInfo, dynamicRange, encoderProfiles)
        val videoSpec = cameraInfo.spec
        val resolution = config.resolution
        val frameRateRange = config.frameRateRange
        val mimeType = selectedProfile.mimeType
        val compatibleProfile = selectedProfile.compatibleVideoProfile
        // Use the matching encoder profile when there is one, else the default configuration.
        val encoderConfig =
            if (compatibleProfile != null) app.encoderconfig.ProfileConfigSupplier(
                mimeType,
                timebase,
                videoSpec,
                resolution,
                compatibleProfile,
                dynamicRange,
                frameRateRange,
                0,
            ).get() as app.encoder.VideoEncoderConfig else app.encoderconfig.DefaultConfigSupplier(
                mimeType,
                timebase,
                videoSpec,
                resolution,
                dynamicRange,
                frameRateRange,
            ).get() as app.encoder.VideoEncoderConfig

        // factory.videoEncoder is set only when construction succeeds. On EncoderException the
        // failure is reported and the completer fails, and encoder stays null so the surface
        // wiring is skipped.
        val encoder = try {
            task.EncoderSessionImpl(
                factory.encoderExecutor as java.util.concurrent.Executor,
                encoderConfig
            ).also { factory.videoEncoder = it }
        } catch (e: task.EncoderException) {
            app.log.Checks.report("VideoEncoderSession")
            completer.setException(e)
            null
        }
        if (encoder != null) {
            val surfaceInput = encoder.input
            // The lock, listener, executor and surface used below belong to SurfaceInput, so any
            // other input fails the completer with an AssertionError.
            if (surfaceInput !is task.SurfaceInput) {
                completer.setException(
                    AssertionError("The EncoderInput of video isn't a SurfaceInput.")
                )
            } else {
                val executor = factory.sequentialExecutor as java.util.concurrent.Executor
                val listener = app.listeners.SurfaceUpdateCallback(factory, completer, config, 25)
                // Register for surface updates and deliver an already available surface right away.
                val surface = synchronized(surfaceInput.lock) {
                    // Setting listener and executor and reading surface under one lock makes the
                    // three a single step for any other code holding surfaceInput.lock.
                    surfaceInput.listener = listener
                    surfaceInput.executor = executor
                    surfaceInput.surface
                }
                if (surface != null) {
                    try {
                        // The surface is posted to the sequential executor rather than handed over
                        // inline, so the listener runs on the executor it was just registered
                        // with.
                        executor.execute(app.runnables.ActionTask(12, listener, surface))
                    } catch (e: java.util.concurrent.RejectedExecutionException) {
                        // A rejected post is only reported, under the encoder's tag, and the
                        // completer is left as it is.
                        app.log.Checks.report(
                            surfaceInput.encoder.tag
                        )
                    }
                }
            }
        }
        return "ConfigureVideoEncoderFuture $factory"
    }

    /**
     * kind 1 calls SealedSessionCipher's multi-recipient encrypt lambda, kind 3 calls
     * SessionCipher's encrypt lambda, and any other kind calls GroupSendEndorsementsResponse's
     * receive lambda. Each call is made on the object in primary and its result is returned
     * unchanged.
     */
    fun run_2(): Any? {
        when (this.kind) {
            1 -> {
                val sealedSessionCipher = primary as org.signal.libsignal.metadata.SealedSessionCipher
                val timestamp = secondary as LongArray
                val rootKey = tertiary as LongArray
                val destinationServiceId = quaternary as List<org.signal.libsignal.protocol.ServiceId.Aci?>?
                val store = extra as org.signal.libsignal.internal.NativeHandleGuard
                return LibraryPrivates.call(
                    sealedSessionCipher,
                    "lambda\$multiRecipientEncrypt\$2",
                    timestamp,
                    rootKey,
                    destinationServiceId,
                    store
                )
            }

            3 -> {
                val sessionCipher = primary as org.signal.libsignal.protocol.SessionCipher
                val ciphertext = secondary as ByteArray
                val kyberPrekeyId = tertiary as org.signal.libsignal.internal.NativeHandleGuard
                val signedPrekeyId = quaternary as org.signal.libsignal.internal.NativeHandleGuard
                val now = extra as java.time.Instant
                // libsignal 0.86.5's encrypt lambda takes the remote address alone (the local one comes from the store).
                return LibraryPrivates.call(
                    sessionCipher,
                    "lambda\$encrypt\$0",
                    ciphertext,
                    kyberPrekeyId,
                    now
                )
            }

            else -> {
                val groupSendEndorsementResponse =
                    primary as org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse
                val serverPublicParams =
                    secondary as org.signal.libsignal.zkgroup.ServerPublicParams
                val targetAcis = tertiary as List<org.signal.libsignal.protocol.ServiceId.Aci>
                val uuidCiphertext = quaternary as org.signal.libsignal.zkgroup.groups.UuidCiphertext
                val expiration = extra as java.time.Instant
                // Unlike the fallback branch in apply, this one passes no long and calls the
                // receive lambda that takes server public params and a UUID ciphertext.
                return LibraryPrivates.call(
                    groupSendEndorsementResponse,
                    "lambda\$receive\$6",
                    serverPublicParams,
                    targetAcis,
                    uuidCiphertext,
                    expiration
                )
            }
        }
    }

    /**
     * Nothing happens until requestedId holds a value. IDLE clears both the streaming flag and the
     * decoder-error flag. STREAMING sets streaming only when the view's lastErrorCode equals the
     * requested id and its streamState is strictly above the threshold. With a threshold of 3, a
     * streamState of 4 sets the flag and 3 leaves it unchanged. Only IDLE ever sets streaming back
     * to false.
     */
    override fun onChanged(value: Any?) {
        val viewState = primary as app.chat.CameraViewState
        val requestedId: app.state2.ReadableState<Int?> = secondary as app.state2.MutableState<Int?>
        val isStreaming = tertiary as app.state2.MutableState<Boolean>
        val decoderError = quaternary as app.state2.MutableState<Boolean>
        val frameThreshold = extra as app.state2.IntState
        val state = value as app.preview.StreamState
        if (requestedId.value == null) return
        if (state == app.preview.StreamState.IDLE) {
            isStreaming.value = false
            decoderError.value = false
        } else if (state == app.preview.StreamState.STREAMING &&
            viewState.lastErrorCode == requestedId.value && viewState.streamState > frameThreshold.intValue
        ) {
            isStreaming.value = true
        }
    }

    /**
     * kind 2 calls SessionBuilder's process lambda, and any other kind calls the verify lambda of
     * CreateCallLinkCredentialPresentation. The return value of the call is discarded.
     */
    override fun run() {
        when (this.kind) {
            2 -> {
                val sessionBuilder = primary as org.signal.libsignal.protocol.SessionBuilder
                val bundle = secondary as org.signal.libsignal.internal.NativeHandleGuard
                val identityKeyGuard = tertiary as org.signal.libsignal.internal.NativeHandleGuard
                val signedPreKeyGuard = quaternary as org.signal.libsignal.internal.NativeHandleGuard
                val now = extra as java.time.Instant
                // libsignal 0.86.5's process lambda takes the bundle and the remote address (the local one comes from
                // the store).
                LibraryPrivates.call(
                    sessionBuilder,
                    "lambda\$process\$0",
                    bundle,
                    identityKeyGuard,
                    now
                )
            }

            else -> {
                val credentialPresentation =
                    primary as org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialPresentation
                val userId = secondary as ByteArray
                val redemptionTime = tertiary as java.time.Instant
                val serverSecretParams =
                    quaternary as org.signal.libsignal.zkgroup.GenericServerSecretParams
                val publicParams = extra as org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams
                LibraryPrivates.call(
                    credentialPresentation,
                    "lambda\$verify\$1",
                    userId,
                    redemptionTime,
                    serverSecretParams,
                    publicParams
                )
            }
        }
    }
}
