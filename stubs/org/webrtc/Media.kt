// Stand-in: org.webrtc's media stack (the served WebRTC builds carry Android-only native code): the factory,
// sources, tracks, senders, receivers, session descriptions, ICE candidates, stats, constraints, EGL and the
// camera/screen capturers and renderer, as the call code uses them. No media is captured, encoded or shown.
package org.webrtc

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.projection.MediaProjection
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * Nothing here wraps a native object: configuring arguments are stored or dropped, states are
 * fixed, and no frame ever reaches a sink, renderer or capturer observer. WebRTC's classes, by
 * contrast, drive native media.
 */
class PeerConnectionFactory private constructor() {
    class InitializationOptions internal constructor(val context: Context, val enableInternalTracer: Boolean) {
        class Builder internal constructor(private val context: Context) {
            private var tracer = false
            fun setEnableInternalTracer(enable: Boolean) = apply { tracer = enable }
            /**
             * Field trials are dropped here, while WebRTC hands them to its native library on
             * initialize.
             */
            fun setFieldTrials(fieldTrials: String) = this
            fun createInitializationOptions() = InitializationOptions(context, tracer)
        }

        companion object {
            @JvmStatic fun builder(context: Context) = Builder(context)
        }
    }

    class Options {
        @JvmField var networkIgnoreMask = 0
        @JvmField var disableEncryption = false
        @JvmField var disableNetworkMonitor = false
    }

    class Builder internal constructor() {
        /**
         * Options and codec factories are ignored here, while WebRTC's builder gives them to the
         * native factory it creates.
         */
        fun setOptions(options: Options?) = this
        fun setVideoEncoderFactory(factory: VideoEncoderFactory?) = this
        fun setVideoDecoderFactory(factory: VideoDecoderFactory?) = this
        fun createPeerConnectionFactory(): PeerConnectionFactory {
            checkNotNull(options) { "PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory." }
            return PeerConnectionFactory()
        }
    }

    private var disposed = false

    fun createAudioSource(constraints: MediaConstraints?) = AudioSource()
    fun createAudioTrack(id: String, source: AudioSource?) = AudioTrack(id)
    fun createVideoSource(isScreencast: Boolean) = VideoSource()
    fun createVideoTrack(id: String, source: VideoSource?) = VideoTrack(id)

    /**
     * After dispose this gives null, where WebRTC throws IllegalStateException.
     */
    fun createPeerConnection(configuration: PeerConnection.RTCConfiguration, observer: PeerConnection.Observer): PeerConnection? =
        if (disposed) null else PeerConnection(configuration, observer)

    fun createPeerConnection(iceServers: List<PeerConnection.IceServer>, observer: PeerConnection.Observer) =
        createPeerConnection(PeerConnection.RTCConfiguration(iceServers), observer)

    fun dispose() { disposed = true }

    companion object {
        @Volatile internal var options: InitializationOptions? = null

        @JvmStatic fun initialize(options: InitializationOptions) { this.options = options }
        @JvmStatic fun builder() = Builder()
    }
}

interface VideoEncoderFactory
interface VideoDecoderFactory

class DefaultVideoEncoderFactory(eglContext: EglBase.Context?, enableIntelVp8Encoder: Boolean, enableH264HighProfile: Boolean) :
    VideoEncoderFactory

class DefaultVideoDecoderFactory(eglContext: EglBase.Context?) : VideoDecoderFactory

class EglBase private constructor() {
    interface Context

    val eglBaseContext: Context = object : Context {}

    fun release() {}

    companion object {
        @JvmStatic fun create() = EglBase()
    }
}

class MediaConstraints {
    class KeyValuePair(val key: String, val value: String) {
        override fun toString() = "$key: $value"
    }

    @JvmField val mandatory: MutableList<KeyValuePair> = ArrayList()
    @JvmField val optional: MutableList<KeyValuePair> = ArrayList()
}

open class MediaSource internal constructor() {
    enum class State { INITIALIZING, LIVE, ENDED, MUTED }
    fun state() = State.LIVE
    open fun dispose() {}
}

class AudioSource internal constructor() : MediaSource()

class VideoSource internal constructor() : MediaSource() {
    val capturerObserver: CapturerObserver = object : CapturerObserver {}
    fun adaptOutputFormat(width: Int, height: Int, fps: Int) {}
}

open class MediaStreamTrack internal constructor(private val id: String, private val kind: String) {
    enum class State { LIVE, ENDED }
    @Volatile private var enabled = true
    fun id() = id
    fun kind() = kind
    fun enabled() = enabled
    /**
     * Always true here, while WebRTC returns the native track's result.
     */
    fun setEnabled(enable: Boolean): Boolean { enabled = enable; return true }
    fun state() = State.LIVE
    open fun dispose() {}

    companion object {
        const val AUDIO_TRACK_KIND = "audio"
        const val VIDEO_TRACK_KIND = "video"
    }
}

class AudioTrack internal constructor(id: String) : MediaStreamTrack(id, AUDIO_TRACK_KIND) {
    fun setVolume(volume: Double) {}
}

class VideoTrack internal constructor(id: String) : MediaStreamTrack(id, VIDEO_TRACK_KIND) {
    private val sinks = java.util.concurrent.CopyOnWriteArraySet<VideoSink>()
    fun addSink(sink: VideoSink) { sinks.add(sink) }
    fun removeSink(sink: VideoSink) { sinks.remove(sink) }
    override fun dispose() { sinks.clear() }
}

class MediaStream internal constructor(private val id: String) {
    @JvmField val audioTracks: MutableList<AudioTrack> = ArrayList()
    @JvmField val videoTracks: MutableList<VideoTrack> = ArrayList()
    fun getId() = id
}

class RtpParameters internal constructor() {
    class Encoding internal constructor() {
        @JvmField var active = true
        @JvmField var maxBitrateBps: Int? = null
        @JvmField var minBitrateBps: Int? = null
        @JvmField var maxFramerate: Int? = null
        @JvmField var scaleResolutionDownBy: Double? = null
    }

    @JvmField val encodings: MutableList<Encoding> = mutableListOf(Encoding())
}

class RtpSender internal constructor(@Volatile private var track: MediaStreamTrack?) {
    private var params = RtpParameters()
    fun track(): MediaStreamTrack? = track
    fun setTrack(track: MediaStreamTrack?, takeOwnership: Boolean): Boolean { this.track = track; return true }
    /**
     * Returns the stored object itself, so edits to it take effect without setParameters. WebRTC
     * returns a fresh copy on each call and validates it in setParameters.
     */
    val parameters: RtpParameters get() = params
    fun setParameters(parameters: RtpParameters): Boolean { params = parameters; return true }
    fun id() = "sender-" + System.identityHashCode(this)
    fun dispose() {}
}

class RtpReceiver internal constructor(private val track: MediaStreamTrack?) {
    fun track(): MediaStreamTrack? = track
    fun id() = "receiver-" + System.identityHashCode(this)
}

class SessionDescription(@JvmField val type: Type, @JvmField val description: String) {
    enum class Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK;

        fun canonicalForm() = name.lowercase()

        companion object {
            @JvmStatic fun fromCanonicalForm(canonical: String) = valueOf(canonical.uppercase())
        }
    }
}

class IceCandidate(@JvmField val sdpMid: String?, @JvmField val sdpMLineIndex: Int, @JvmField val sdp: String) {
    @JvmField val serverUrl: String = ""
    override fun toString() = "$sdpMid:$sdpMLineIndex:$sdp"
}

class RTCStats(val timestampUs: Long, val type: String, val id: String, val members: Map<String, Any>)

class RTCStatsReport(val timestampUs: Long, val statsMap: Map<String, RTCStats>)

class SurfaceTextureHelper private constructor(val name: String) {
    fun dispose() {}

    companion object {
        @JvmStatic fun create(threadName: String, sharedContext: EglBase.Context?) = SurfaceTextureHelper(threadName)
    }
}

interface RendererCommon {
    interface RendererEvents {
        fun onFirstFrameRendered()
        fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int)
    }

    enum class ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}

/** A renderer view that shows nothing (no frames arrive). */
open class SurfaceViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), VideoSink {
    var mirror = false
        private set

    /**
     * The events handler is dropped, so no renderer event is ever called, unlike WebRTC.
     */
    fun init(sharedContext: EglBase.Context?, events: RendererCommon.RendererEvents?) {}
    fun setMirror(mirror: Boolean) { this.mirror = mirror }
    fun setEnableHardwareScaler(enabled: Boolean) {}
    fun setScalingType(scalingType: RendererCommon.ScalingType) {}
    fun setZOrderMediaOverlayCompat(overlay: Boolean) = setZOrderMediaOverlay(overlay)
    fun clearImage() {}
    fun release() {}
}

/** Camera capturer: starts and stops, switches between the enumerated cameras, captures no frames. */
class StandInCameraCapturer internal constructor(private val names: Array<String>, private var current: String) : CameraVideoCapturer {
    private var observer: CapturerObserver? = null
    override fun initialize(helper: SurfaceTextureHelper?, context: Context?, observer: CapturerObserver?) { this.observer = observer }
    private var running = false
    /**
     * Reported at once on the caller's thread. WebRTC's camera capturer reports it once the camera
     * has opened, on its camera thread.
     */
    override fun startCapture(width: Int, height: Int, framerate: Int) { running = true; observer?.onCapturerStarted(true) }
    override fun stopCapture() { running = false; observer?.onCapturerStopped() }
    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {}
    override fun dispose() {}
    override fun isScreencast() = false
    /** As WebRTC's CameraCapturer: the next camera in the enumerator's order, wrapping round. */
    override fun switchCamera(handler: CameraVideoCapturer.CameraSwitchHandler?) {
        if (names.size < 2) { handler?.onCameraSwitchError("No camera to switch to."); return }
        switchCamera(handler, names[(names.indexOf(current) + 1) % names.size])
    }
    override fun switchCamera(handler: CameraVideoCapturer.CameraSwitchHandler?, cameraName: String?) {
        if (cameraName !in names) { handler?.onCameraSwitchError("Attempted to switch to unknown camera device $cameraName"); return }
        if (!running) { handler?.onCameraSwitchError("switchCamera: camera is not running."); return }
        current = cameraName!!
        // Done synchronously, with the facing read when the capturer was created. WebRTC switches
        // on its camera thread.
        handler?.onCameraSwitchDone(front[current] ?: false)
    }
    internal var front: Map<String, Boolean> = emptyMap()
}

/** Enumerates the cameras of the device's CameraManager. */
class Camera2Enumerator(private val context: Context) {
    private val manager get() = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager

    val deviceNames: Array<String> get() = runCatching { manager?.cameraIdList }.getOrNull() ?: emptyArray()

    private fun facing(name: String): Int? =
        runCatching { manager?.getCameraCharacteristics(name)?.get(CameraCharacteristics.LENS_FACING) }.getOrNull()

    fun isFrontFacing(name: String) = facing(name) == CameraCharacteristics.LENS_FACING_FRONT
    fun isBackFacing(name: String) = facing(name) == CameraCharacteristics.LENS_FACING_BACK

    fun createCapturer(name: String, eventsHandler: CameraVideoCapturer.CameraEventsHandler?): CameraVideoCapturer? {
        val names = deviceNames
        if (name !in names) return null
        return StandInCameraCapturer(names, name).also { c -> c.front = names.associateWith { isFrontFacing(it) } }
    }

    companion object {
        /**
         * Always true, while WebRTC checks the camera2 hardware support level.
         */
        @JvmStatic fun isSupported(context: Context) = true
    }
}

/** Screen capturer over a MediaProjection permission result: captures no frames. */
class ScreenCapturerAndroid(private val permissionData: Intent?, private val callback: MediaProjection.Callback?) : VideoCapturer {
    private var observer: CapturerObserver? = null
    override fun initialize(helper: SurfaceTextureHelper?, context: Context?, observer: CapturerObserver?) { this.observer = observer }
    /**
     * The permission result and callback go unused and no MediaProjection starts, unlike WebRTC.
     */
    override fun startCapture(width: Int, height: Int, framerate: Int) { observer?.onCapturerStarted(true) }
    /** As WebRTC's: the projection's callback is unregistered before it stops, so onStop is not called. */
    override fun stopCapture() { observer?.onCapturerStopped() }
    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {}
    override fun dispose() {}
    override fun isScreencast() = true
}
