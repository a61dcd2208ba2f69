/*
 * Sets up one WebRTC peer connection for a call. It builds a factory whose encoder, decoder and
 * camera helper share one EGL context, plus an audio track and, when receiveVideo is true and a
 * camera can be opened, a camera-fed video track, with both tracks added under one stream id.
 * Offer and answer creation wrap the callback-based SdpObserver API in suspend functions, and each
 * created description is set as local before it is returned. Audio routing picks a communication
 * device on Android 12 and later and falls back to the speakerphone flag. close() tears everything
 * down and resets the audio mode, returning early once closed is set.
 */
package app.call

import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * receiveVideo decides both whether a camera is opened and the OfferToReceiveVideo constraint;
 * speakerOn is applied through setSpeakerphone as the last step of init.
 */
class CallSession(
    context: Application,
    private val receiveVideo: Boolean,
    speakerOn: Boolean,
    val onIceCandidate: (org.webrtc.IceCandidate) -> Unit,
    val onConnectionState: (PeerConnection.PeerConnectionState) -> Unit,
) {
    private val appContext = context.applicationContext
    /**
     * Its context backs the encoder and decoder factories and the camera SurfaceTextureHelper, so
     * close releases it only after the factory has been disposed.
     */
    val eglBase: EglBase = EglBase.create()
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Records the requested route, not whether the device switch succeeded.
     */
    @Volatile
    var speakerOn: Boolean = speakerOn
        private set

    /**
     * Set in init from the chosen camera; it stays true when no camera was opened.
     */
    @Volatile
    var frontCamera: Boolean = true

    /**
     * Not assigned in this class; removeRenderer detaches remote renderers from it only when it is
     * non-null.
     */
    var remoteVideoTrack: VideoTrack? = null

    var lastStatValue: Double = 0.0
    var lastStatCount: Long = 0L
    var lastStatTime: Long = 0L

    /**
     * Concurrent sets, because close walks a toList snapshot while removeRenderer removes from
     * these same sets.
     */
    val localRenderers: ConcurrentHashMap.KeySetView<SurfaceViewRenderer, Boolean> = ConcurrentHashMap.newKeySet<SurfaceViewRenderer>()
    val remoteRenderers: ConcurrentHashMap.KeySetView<SurfaceViewRenderer, Boolean> = ConcurrentHashMap.newKeySet<SurfaceViewRenderer>()

    /**
     * The two true flags of DefaultVideoEncoderFactory enable the Intel VP8 encoder and H.264 High
     * Profile.
     */
    private val factory: PeerConnectionFactory = PeerConnectionFactory.builder()
        .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true))
        .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase.eglBaseContext))
        .createPeerConnectionFactory()

    private val audioSource: AudioSource = factory.createAudioSource(MediaConstraints())
    val audioTrack: AudioTrack = factory.createAudioTrack("quatetix_audio", audioSource)
    var cameraCapturer: CameraVideoCapturer? = null
    private var surfaceHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    var localVideoTrack: VideoTrack? = null
        private set

    /**
     * Assigned in init after the camera setup; requireNotNull throws IllegalArgumentException if
     * the factory returns null.
     */
    val peerConnection: PeerConnection

    @Volatile
    var closed = false

    init {
        if (receiveVideo) {
            val enumerator = Camera2Enumerator(appContext)
            // Prefer a front-facing camera, otherwise take the first available one.
            val cameraName = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
                ?: enumerator.deviceNames.firstOrNull()
            if (cameraName != null) {
                // Ends up false when only back-facing cameras exist.
                frontCamera = enumerator.isFrontFacing(cameraName)
                // If no capturer is created, no video track exists and the session continues with
                // audio only.
                val capturer = enumerator.createCapturer(cameraName, null)
                if (capturer != null) {
                    val source = factory.createVideoSource(false)
                    val helper = SurfaceTextureHelper.create("CallCamera", eglBase.eglBaseContext)
                    capturer.initialize(helper, appContext, source.capturerObserver)
                    // Requests 1080 wide by 1920 high at 30 frames per second.
                    capturer.startCapture(1080, 1920, 30)
                    cameraCapturer = capturer
                    surfaceHelper = helper
                    videoSource = source
                    localVideoTrack = factory.createVideoTrack("quatetix_video", source)
                }
            }
        }

        // Only STUN servers are listed, so no relay candidates can be gathered even though
        // iceTransportsType is ALL.
        val iceServers = listOf(
            PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer(),
            PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302").createIceServer(),
        )
        val configuration = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            // Gathering goes on after the first round, so candidates can keep arriving later, for
            // example after a network change.
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            iceTransportsType = PeerConnection.IceTransportsType.ALL
        }

        peerConnection = requireNotNull(factory.createPeerConnection(configuration, PeerObserver2(this)))
        // Both tracks use the same stream id, which lets the remote side group them as one stream.
        peerConnection.addTrack(audioTrack, listOf("quatetix_stream"))
        localVideoTrack?.let { track ->
            peerConnection.addTrack(track, listOf("quatetix_stream"))?.let { sender ->
                val parameters = sender.parameters
                // Each encoding gets 0.8 to 5 Mbps, at most 30 fps and a scale of 1.0, meaning no
                // downscaling. The parameters only take effect once written back with
                // setParameters.
                parameters.encodings.forEach { encoding ->
                    encoding.minBitrateBps = 800_000
                    encoding.maxBitrateBps = 5_000_000
                    encoding.maxFramerate = 30
                    encoding.scaleResolutionDownBy = 1.0
                }
                sender.setParameters(parameters)
            }
        }
        setSpeakerphone(speakerOn)
    }

    /**
     * If setting the local description fails, its exception propagates and the offer is not
     * returned.
     */
    suspend fun createOffer(): SessionDescription = createDescription(offer = true).also { setLocalDescription(it) }

    suspend fun createAnswer(): SessionDescription = createDescription(offer = false).also { setLocalDescription(it) }

    /**
     * Suspends until onSetSuccess. onSetFailure resumes with an IllegalStateException holding the
     * error text, and the isActive checks keep a cancelled continuation from being resumed.
     */
    suspend fun setRemoteDescription(description: SessionDescription) = suspendCancellableCoroutine<Unit> { cont ->
        peerConnection.setRemoteDescription(
            object : SdpObserver {
                override fun onCreateSuccess(description: SessionDescription?) = Unit

                override fun onSetSuccess() {
                    if (cont.isActive) cont.resume(Unit)
                }

                override fun onCreateFailure(error: String?) = Unit

                override fun onSetFailure(error: String?) {
                    if (cont.isActive) cont.resumeWithException(IllegalStateException(error))
                }
            },
            description,
        )
    }

    fun addIceCandidate(candidate: org.webrtc.IceCandidate) = peerConnection.addIceCandidate(candidate)

    /**
     * runCatching swallows any error, but the first exception skips the rest of the block,
     * including renderer.release().
     */
    fun removeRenderer(renderer: SurfaceViewRenderer, local: Boolean) {
        runCatching {
            if (local) {
                localVideoTrack?.removeSink(renderer)
                localRenderers.remove(renderer)
            } else {
                remoteVideoTrack?.removeSink(renderer)
                remoteRenderers.remove(renderer)
            }
            renderer.release()
        }
    }

    fun close() {
        if (closed) return
        closed = true
        // Copies the sets first, because removeRenderer removes entries from them during the loop.
        localRenderers.toList().forEach { removeRenderer(it, local = true) }
        remoteRenderers.toList().forEach { removeRenderer(it, local = false) }
        // Capture is stopped before dispose, and each step is wrapped so a failing stop does not
        // block the rest of teardown.
        runCatching { cameraCapturer?.stopCapture() }
        runCatching { cameraCapturer?.dispose() }
        surfaceHelper?.dispose()
        localVideoTrack?.dispose()
        videoSource?.dispose()
        audioTrack.dispose()
        audioSource.dispose()
        // The peer connection is disposed before the factory that created it, and the EGL context
        // last.
        peerConnection.dispose()
        factory.dispose()
        eglBase.release()
        // Undoes the routing done by setSpeakerphone, using the same API split by Android version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            runCatching { audioManager.clearCommunicationDevice() }
        } else {
            @Suppress("DEPRECATION")
            runCatching { audioManager.isSpeakerphoneOn = false }
        }
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    /**
     * One constraint set serves both offer and answer; OfferToReceiveVideo mirrors receiveVideo as
     * "true" or "false".
     */
    private suspend fun createDescription(offer: Boolean): SessionDescription = suspendCancellableCoroutine { cont ->
        val constraints = MediaConstraints().apply {
            mandatory += MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
            mandatory += MediaConstraints.KeyValuePair("OfferToReceiveVideo", receiveVideo.toString())
        }
        val observer = object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription?) {
                // Resumes only with a non-null description.
                if (cont.isActive && description != null) cont.resume(description)
            }

            override fun onSetSuccess() = Unit

            override fun onCreateFailure(error: String?) {
                if (cont.isActive) cont.resumeWithException(IllegalStateException(error))
            }

            override fun onSetFailure(error: String?) = Unit
        }
        if (offer) peerConnection.createOffer(observer, constraints) else peerConnection.createAnswer(observer, constraints)
    }

    private suspend fun setLocalDescription(description: SessionDescription) = suspendCancellableCoroutine<Unit> { cont ->
        peerConnection.setLocalDescription(
            object : SdpObserver {
                override fun onCreateSuccess(description: SessionDescription?) = Unit

                override fun onSetSuccess() {
                    if (cont.isActive) cont.resume(Unit)
                }

                override fun onCreateFailure(error: String?) = Unit

                override fun onSetFailure(error: String?) {
                    if (cont.isActive) cont.resumeWithException(IllegalStateException(error))
                }
            },
            description,
        )
    }

    fun setSpeakerphone(enabled: Boolean) {
        speakerOn = enabled
        // The communication mode is set before a device is chosen, on every Android version.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Device types in order of preference; only the first one present is tried.
            val preferredTypes = if (enabled) {
                listOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            } else {
                listOf(
                    AudioDeviceInfo.TYPE_BLE_HEADSET,
                    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_USB_HEADSET,
                    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
                )
            }
            val device = preferredTypes.firstNotNullOfOrNull { type ->
                audioManager.availableCommunicationDevices.firstOrNull { it.type == type }
            }
            // Returns only when setCommunicationDevice reports true. No match, false or an
            // exception falls through to the deprecated speakerphone flag, which is the only path
            // before Android 12.
            if (device != null && runCatching { audioManager.setCommunicationDevice(device) }.getOrDefault(false)) return
        }
        @Suppress("DEPRECATION")
        runCatching { audioManager.isSpeakerphoneOn = enabled }
    }

    companion object {
        @JvmStatic
        fun getDouble(map: Map<*, *>, name: String): Double? {
            val value = map[name]
            return when (value) {
                is Number -> value.toDouble()
                else -> null
            }
        }
    }
}
