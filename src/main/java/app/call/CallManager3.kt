/*
 * Runs one side of a multi-party WebRTC call. A single PeerConnectionFactory and a shared EGL
 * context produce the local microphone and camera tracks at construction, and each remote
 * participant's connection is held in remoteSessions, keyed by uid. Screen sharing swaps the one
 * outgoing video track on every sender and on the local preview renderers, then swaps back on
 * stop; sender bitrates follow the screenSharing flag. Statistics from each connection feed a
 * call-quality grade and a loudest-speaker pick, and the companion wraps WebRTC's callback-style
 * SDP calls as suspend functions. close() must be the last call: it tears everything down once and
 * restores normal audio mode.
 */
package app.call

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.os.Build
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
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
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.RtpSender
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

@SuppressLint("MissingPermission")
class CallManager3(
    context: Application,
    val firestore: FirebaseFirestore,
    val scope: CoroutineScope,
    val callId: String,
    val localUid: String,
    val localSessionId: String,
    val onConnectionChanged: (String, Boolean) -> Unit,
    @JvmField val onScreenShareStopped: () -> Unit,
    val onChatMessage: (String, String) -> Unit,
) {
    /**
     * Every later use (camera enumerator, capturer initialization, display metrics, audio service)
     * goes through this application context rather than the constructor argument.
     */
    private val context = context.applicationContext
    /**
     * One EGL context is shared by the encoder and decoder factories and by both texture helpers;
     * close() releases it last, after everything built on it is disposed.
     */
    val eglBase: EglBase = EglBase.create()
    val audioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Every source and track here comes from this factory, so close() disposes it only after them.
     */
    val peerConnectionFactory = PeerConnectionFactory.builder()
        .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true))
        .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase.eglBaseContext))
        .createPeerConnectionFactory()

    val audioSource = peerConnectionFactory.createAudioSource(MediaConstraints())
    val audioTrack = peerConnectionFactory.createAudioTrack("conference_audio_$localUid", audioSource)
    /**
     * The camera source is not a screencast source (false); the screen source in startScreenShare
     * passes true.
     */
    val cameraSource = peerConnectionFactory.createVideoSource(false)
    val cameraTrack = peerConnectionFactory.createVideoTrack("conference_camera_$localUid", cameraSource)

    /**
     * Stays null when there is no camera or the capturer cannot be created; close() handles that
     * through the null-safe calls.
     */
    var cameraCapturer: CameraVideoCapturer? = null
    var cameraTextureHelper: SurfaceTextureHelper? = null
    /**
     * These four are set together in startScreenShare and cleared together in stopScreenShare, so
     * they are non-null only while screenSharing is true.
     */
    var screenCapturer: ScreenCapturerAndroid? = null
    var screenTextureHelper: SurfaceTextureHelper? = null
    var screenSource: VideoSource? = null
    var screenTrack: VideoTrack? = null

    /**
     * Remote connections keyed by participant uid; removeSession takes an entry out and tears its
     * connection down.
     */
    val remoteSessions = ConcurrentHashMap<String, Peer>()
    /**
     * Renderers per uid; the set under localUid is the local preview, which follows the
     * screen-share swap and the mirroring rule.
     */
    val renderersByUid = ConcurrentHashMap<String, MutableSet<SurfaceViewRenderer>>()
    val chatMessages = ArrayList<String>()
    /** The chat messages sent in this session, as sent (the newest 300). */
    val history = ArrayList<ByteArray>()
    /**
     * A read-only view of the same map rather than a copy, so it reflects later additions and
     * removals.
     */
    val peers: Map<String, Peer> get() = remoteSessions

    /**
     * Set once by close() and never reset; startScreenShare refuses to start once it is true.
     */
    @Volatile var closed = false
    @Volatile @JvmField var frontFacing = true
    var screenSharing = false

    /** The names a participant's renderer effect (app.coroutines.SwitchLambda kind 11) reads. */
    val isReleased: Boolean get() = closed
    val isFrontCamera: Boolean get() = frontFacing
    val isScreenSharing: Boolean get() = screenSharing
    val renderers: ConcurrentHashMap<String, MutableSet<SurfaceViewRenderer>> get() = renderersByUid
    val screenShareTrack: VideoTrack? get() = screenTrack
    val localVideoTrack: VideoTrack get() = cameraTrack

    init {
        // Prefer the front camera, otherwise fall back to the first available one.
        val enumerator = Camera2Enumerator(this.context)
        // Example: with a back camera listed first and a front one second, the front one is
        // chosen; with only a back camera, that one is used and frontFacing becomes false.
        val camera = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) } ?: enumerator.deviceNames.firstOrNull()
        // With no camera at all, the track is still enabled even though no capturer feeds it, and
        // audio still goes to the speaker.
        if (camera == null) {
            cameraTrack.setEnabled(true)
            setAudioRoute(true)
        } else {
            frontFacing = enumerator.isFrontFacing(camera)
            val capturer = enumerator.createCapturer(camera, null)
            // If createCapturer gives null, no capture runs, but the track is enabled as in the
            // no-camera case.
            if (capturer != null) {
                val helper = SurfaceTextureHelper.create("ConferenceCamera", eglBase.eglBaseContext)
                capturer.initialize(helper, this.context, cameraSource.capturerObserver)
                // Requests 1920x1080 at 30 fps; the capturer picks the closest format the camera
                // supports.
                capturer.startCapture(1920, 1080, 30)
                cameraCapturer = capturer
                cameraTextureHelper = helper
            }
            cameraTrack.setEnabled(true)
            setAudioRoute(true)
        }
    }

    fun close() {
        // This guard makes repeated close() calls no-ops.
        if (closed) return
        closed = true
        // Screen sharing is stopped first, so its capturer, track, source and helper are disposed
        // while the factory still exists.
        stopScreenShare()
        // Iterates over a copy of the keys, because each removeSession call removes its own entry.
        remoteSessions.keys.toList().forEach { removeSession(it) }
        // Each release is wrapped, so one failing renderer does not stop the rest of the teardown.
        renderersByUid.values.flatten().forEach { runCatching { it.release() } }
        renderersByUid.clear()
        // stopCapture can throw; the failure is caught so the capturer and helper are still
        // disposed.
        runCatching { cameraCapturer?.stopCapture() }
        cameraCapturer?.dispose()
        cameraTextureHelper?.dispose()
        cameraTrack.dispose()
        cameraSource.dispose()
        audioTrack.dispose()
        audioSource.dispose()
        // The factory is disposed after every track and source made from it, and the EGL context
        // after the factory.
        peerConnectionFactory.dispose()
        eglBase.release()
        // On Android 12 (S) and later, the communication device chosen by setAudioRoute is cleared
        // before returning to normal mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice()
        }
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    // The local preview is mirrored only for the front camera, never for screen sharing.
    fun updateMirror() {
        // Example: the front camera while sharing gives false; the front camera without sharing
        // gives true; the back camera always gives false.
        val mirror = frontFacing && !screenSharing
        renderersByUid[localUid]?.forEach { it.setMirror(mirror) }
    }

    /**
     * Moves every local preview renderer from one track to the other, then reapplies mirroring;
     * callers update screenSharing before calling this.
     */
    private fun swapRendererSinks(old: VideoTrack, new: VideoTrack) {
        renderersByUid[localUid]?.forEach { renderer ->
            old.removeSink(renderer)
            new.addSink(renderer)
        }
        updateMirror()
    }

    /**
     * Replaces the video track on every remote sender without handing over ownership (false), so
     * this class still disposes old tracks. It then reapplies bitrates for the current
     * screenSharing value.
     */
    private fun replaceVideoTrackOnAll(track: VideoTrack) {
        remoteSessions.values.forEach { peer ->
            peer.videoSender.setTrack(track, false)
            CallManager3.setSenderBitrate(peer.videoSender, screenSharing)
        }
    }

    fun startScreenShare(data: Intent) {
        // A second start while already sharing, or any start after close(), does nothing.
        if (screenSharing || closed) return
        // When the system ends the projection, onStop routes to stopScreenShare, whose guard makes
        // the call harmless if sharing has already stopped.
        val capturer = ScreenCapturerAndroid(data, object : MediaProjection.Callback() {
            override fun onStop() = stopScreenShare()
        })
        val source = peerConnectionFactory.createVideoSource(true)
        val helper = SurfaceTextureHelper.create("ConferenceScreen", eglBase.eglBaseContext)
        capturer.initialize(helper, context, source.capturerObserver)
        // Scale the longer side down to at most 1920 px and keep both sides even.
        val metrics = context.resources.displayMetrics
        // Example: a 1080x2400 display gives scale 0.8, so capture runs at 864x1920; a 1280x720
        // display keeps scale 1. An odd result loses one pixel, and each side is at least 2.
        val scale = minOf(1f, 1920f / maxOf(metrics.widthPixels, metrics.heightPixels))
        val width = (metrics.widthPixels * scale).toInt().coerceAtLeast(2).let { it - (it % 2) }
        val height = (metrics.heightPixels * scale).toInt().coerceAtLeast(2).let { it - (it % 2) }
        capturer.startCapture(width, height, 30)
        val track = peerConnectionFactory.createVideoTrack("conference_screen_$localUid", source)
        screenCapturer = capturer
        screenSource = source
        screenTextureHelper = helper
        screenTrack = track
        // The flag is set before the track swaps, so setSenderBitrate applies screen bitrates and
        // updateMirror turns mirroring off.
        screenSharing = true
        replaceVideoTrackOnAll(track)
        swapRendererSinks(cameraTrack, track)
    }

    fun stopScreenShare() {
        // A no-op unless sharing, which is why close() can call it unconditionally.
        if (!screenSharing) return
        val old = screenTrack
        // The flag is cleared before the swaps, so senders get camera bitrates and the preview
        // mirror follows the camera again.
        screenSharing = false
        val camera = cameraTrack
        replaceVideoTrackOnAll(camera)
        old?.let { swapRendererSinks(it, camera) }
        // Capture stops and the old objects are disposed only after every sender and renderer has
        // moved off the old track; a stopCapture failure is ignored so disposal still happens.
        runCatching { screenCapturer?.stopCapture() }
        screenCapturer?.dispose()
        screenTrack?.dispose()
        screenSource?.dispose()
        screenTextureHelper?.dispose()
        // The fields are nulled so that a later startScreenShare builds a fresh set.
        screenCapturer = null
        screenTrack = null
        screenSource = null
        screenTextureHelper = null
    }

    fun setAudioRoute(speaker: Boolean) {
        // Communication mode is set on every call, before any device is chosen.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Device types in order of preference.
            val types = if (speaker) listOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            else listOf(AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
            // The first preferred type found among the available communication devices is
            // selected. Example: with a wired headset and the earpiece available but no Bluetooth
            // device, the wired headset wins. If nothing matches, the current device is left
            // unchanged.
            types.firstNotNullOfOrNull { type -> audioManager.availableCommunicationDevices.firstOrNull { it.type == type } }?.let { audioManager.setCommunicationDevice(it) }
        } else {
            // Before Android 12, only the speakerphone flag is switched.
            @Suppress("DEPRECATION") audioManager.isSpeakerphoneOn = speaker
        }
    }

    /**
     * Peers are queried one after another; each query suspends until that connection delivers its
     * stats, and the worst grade across all peers becomes the result.
     */
    suspend fun computeQuality(): ConnectionQuality {
        // With no remote sessions, the call counts as Good.
        if (remoteSessions.isEmpty()) return ConnectionQuality.Good
        val qualities = remoteSessions.values.map { peer ->
            suspendCancellableCoroutine<ConnectionQuality> { cont ->
                peer.connection.getStats(object : RTCStatsCollectorCallback {
                    override fun onStatsDelivered(report: RTCStatsReport) {
                        var loss = 0.0
                        var jitter = 0.0
                        // Only inbound video streams count. For each one, loss is lost divided by
                        // lost plus received, and the largest loss and jitter across streams are
                        // kept.
                        report.statsMap.values.filter { it.type == "inbound-rtp" && it.members["kind"] == "video" }.forEach { stats ->
                            val lost = (stats.members["packetsLost"] as? Number)?.toDouble() ?: 0.0
                            val received = (stats.members["packetsReceived"] as? Number)?.toDouble() ?: 0.0
                            // Skipped when no packets are counted, which avoids dividing by zero.
                            if (lost + received > 0) loss = maxOf(loss, lost / (lost + received))
                            jitter = maxOf(jitter, (stats.members["jitter"] as? Number)?.toDouble() ?: 0.0)
                        }
                        // Example: 5 lost and 95 received gives 0.05 loss, above 0.03 but not
                        // above 0.08, so Unstable unless jitter exceeds 0.15. A connection with no
                        // inbound video grades as Good.
                        cont.resume(when { loss > .08 || jitter > .15 -> ConnectionQuality.Poor; loss > .03 || jitter > .07 -> ConnectionQuality.Unstable; else -> ConnectionQuality.Good })
                    }
                })
            }
        }
        // One Poor peer makes the whole call Poor; otherwise, one Unstable peer makes it Unstable.
        return when { ConnectionQuality.Poor in qualities -> ConnectionQuality.Poor; ConnectionQuality.Unstable in qualities -> ConnectionQuality.Unstable; else -> ConnectionQuality.Good }
    }

    // Uid of the loudest remote participant, if anyone is audible.
    suspend fun findBestSession(): String? = remoteSessions.values.map { peer ->
        peer.uid to suspendCancellableCoroutine<Double> { cont -> peer.connection.getStats(object: RTCStatsCollectorCallback {
            override fun onStatsDelivered(report: RTCStatsReport) {
                val stat = report.statsMap.values.filter { it.type == "inbound-rtp" && it.members["kind"] == "audio" }
                // Takes this peer's loudest inbound audio stream, using 0.0 when a level or an
                // audio stream is missing. The highest-level peer wins, and the result is null if
                // that level is under 0.015 or there are no peers. Example: levels 0.01 and 0.012
                // give null; levels 0.02 and 0.012 give the first peer's uid.
                cont.resume(stat.maxOfOrNull { (it.members["audioLevel"] as? Number)?.toDouble() ?: 0.0 } ?: 0.0)
            }
        }) }
    }.maxByOrNull { it.second }?.takeIf { it.second >= 0.015 }?.first

    /** A peer's setup failed (ConferenceSnapshotListener, SignalListener): the conference fails with it. */
    fun fail(message: String) = ConferenceManager.failCall(message)

    fun removeSession(uid: String) {
        // Removing the entry first makes a second call for the same uid return at once.
        val peer = remoteSessions.remove(uid) ?: return
        val connection = peer.connection
        // Remote video is detached from this uid's renderers before the connection closes; the
        // renderers themselves stay in renderersByUid.
        renderersByUid[uid]?.forEach { peer.remoteVideoTrack?.removeSink(it) }
        // Both registrations are removed, and the data channel is unregistered, closed and
        // disposed, all before the connection itself.
        peer.signalRegistration?.remove()
        peer.candidateRegistration?.remove()
        peer.dataChannel?.unregisterObserver()
        peer.dataChannel?.close()
        peer.dataChannel?.dispose()
        // close() comes before dispose(), and the listener hears that the uid disconnected only
        // after the teardown is done.
        connection.close()
        connection.dispose()
        onConnectionChanged(uid, false)
    }

    companion object {
        /**
         * Suspends until an offer or answer is created, asking to receive both audio and video; a
         * creation failure resumes with IllegalStateException carrying the WebRTC message. The set
         * callbacks are ignored, since this call only creates a description.
         */
        suspend fun createSdp(callManager: CallManager3, connection: PeerConnection, offer: Boolean) = suspendCancellableCoroutine<SessionDescription> { cont ->
            val constraints = MediaConstraints().apply {
                mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
                mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            }
            val observer = object : SdpObserver {
                override fun onCreateSuccess(description: SessionDescription) { cont.resume(description) }
                override fun onSetSuccess() {}
                override fun onCreateFailure(error: String?) { cont.resumeWithException(IllegalStateException(error)) }
                override fun onSetFailure(error: String?) {}
            }
            if (offer) connection.createOffer(observer, constraints) else connection.createAnswer(observer, constraints)
        }
        /**
         * Resumes once the description is applied locally, and throws IllegalStateException on a
         * set failure.
         */
        suspend fun setLocalDescription(callManager: CallManager3, connection: PeerConnection, description: SessionDescription) = suspendCancellableCoroutine<Unit> { cont ->
            connection.setLocalDescription(object : SdpObserver {
                override fun onCreateSuccess(description: SessionDescription?) {}
                override fun onSetSuccess() { cont.resume(Unit) }
                override fun onCreateFailure(error: String?) {}
                override fun onSetFailure(error: String?) { cont.resumeWithException(IllegalStateException(error)) }
            }, description)
        }
        /**
         * Applies the remote description to the peer's connection in the same way, resuming on
         * success and throwing IllegalStateException on failure.
         */
        suspend fun setRemoteDescription(callManager: CallManager3, peer: Peer, description: SessionDescription) = suspendCancellableCoroutine<Unit> { cont ->
            peer.connection.setRemoteDescription(object : SdpObserver {
                override fun onCreateSuccess(description: SessionDescription?) {}
                override fun onSetSuccess() { cont.resume(Unit) }
                override fun onCreateFailure(error: String?) {}
                override fun onSetFailure(error: String?) { cont.resumeWithException(IllegalStateException(error)) }
            }, description)
        }
        /**
         * Reads the sender's parameters, changes every encoding, and writes them back through
         * setParameters. Screen sharing gets 1.5 to 8 Mbps and the camera gets 450 kbps to 3.5
         * Mbps; both are capped at 30 fps with no resolution scaling.
         */
        fun setSenderBitrate(sender: RtpSender, screen: Boolean) {
            val parameters = sender.parameters
            parameters.encodings.forEach { it.minBitrateBps = if (screen) 1_500_000 else 450_000; it.maxBitrateBps = if (screen) 8_000_000 else 3_500_000; it.maxFramerate = 30; it.scaleResolutionDownBy = 1.0 }
            sender.setParameters(parameters)
        }
    }
}
