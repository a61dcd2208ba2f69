package com.quatetix.messenger.media

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * A camera of this device (Robolectric's camera service): [facing] its lens, with the outputs CameraX binds (the
 * internal formats: 0x22 preview, 0x23 YUV, 0x21 JPEG) and the test's [more]. The device's H.264 encoder comes with
 * camera "0".
 */
internal fun addCamera(app: Context, id: String, facing: Int, more: ShadowCameraCharacteristics.() -> Unit = {}) {
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    with(shadowOf(characteristics)) {
        set(CameraCharacteristics.LENS_FACING, facing)
        set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
        set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, android.graphics.Rect(0, 0, 1280, 720))
        set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
            for (size in listOf(android.util.Size(1280, 720), android.util.Size(640, 480), android.util.Size(320, 240))) for (format in listOf(0x22, 0x23, 0x21)) addOutputSize(format, size)
        }.build())
        more()
    }
    shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
    if (id == "0") ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("device.avc.encoder").setIsEncoder(true).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1280, 720))
                .setProfileLevels(arrayOf(android.media.MediaCodecInfo.CodecProfileLevel().apply { profile = 1; level = 0x200 }))
                .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build(),
        ).build(),
    )
}

/**
 * CameraX's provider is process-wide and keeps the cameras and context of the test that started it (through the
 * app's camera start, t0.e_2.h): it is shut down and the start forgotten, so that the next camera starts anew.
 */
internal fun letCameraXGo(app: Context) {
    if (t0.e_2.h.b == null) return
    t0.e_2.h.b = null
    val shutdown = runCatching { ProcessCameraProvider.getInstance(app).get() }.getOrNull()?.shutdownAsync() ?: return
    while (!shutdown.isDone) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
}

/**
 * Robolectric's SurfaceView never gets its surface: this one gets one (on a SurfaceTexture) at the size its holder asks for,
 * whose frame its holder tells.
 */
@Implements(android.view.SurfaceView::class)
class SurfaceOfAPreview : ShadowSurfaceView() {
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = android.view.Surface(android.graphics.SurfaceTexture(0))
        private val frame = android.graphics.Rect()
        override fun getSurface() = surface
        override fun getSurfaceFrame() = frame
        override fun setFixedSize(width: Int, height: Int) {
            frame.set(0, 0, width, height)
            emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, width, height)
        }
    }

    @Implementation
    override fun getHolder(): android.view.SurfaceHolder = holder
}

/**
 * A camera session that runs: a repeating request gives a frame, and so does each capture. A frame goes to the
 * request's outputs (a JPEG reader gets its image), then its result comes.
 */
@Implements(android.hardware.camera2.impl.CameraCaptureSessionImpl::class, isInAndroidSdk = false)
class FramingSession : ShadowCameraCaptureSessionImpl() {
    @RealObject
    private lateinit var session: CameraCaptureSession
    private val frames = HashMap<android.view.Surface, Long>()

    private fun frame(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback) = executor.execute {
        // Its time is the count of frames its output has had, as Robolectric's image reader stamps its images.
        val time = request.targets.maxOf { target ->
            target.unlockCanvasAndPost(target.lockCanvas(null))
            VideoEncoder.drawn(target)
            frames.merge(target, 1L, Long::plus)!!
        }
        callback.onCaptureStarted(session, request, time, time)
        val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, time).build()
        CaptureResult::class.java.getDeclaredField("mRequest").apply { isAccessible = true }.set(result, request)
        callback.onCaptureCompleted(session, request, result)
    }

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        asked += request
        frame(request, executor, callback)
        return 1
    }

    @Implementation
    protected fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        asked += requests
        for (request in requests) frame(request, executor, callback)
        return 1
    }

    companion object {
        /** The requests the camera's sessions were given, in order (what a test reads of what the camera was asked). */
        val asked = java.util.concurrent.CopyOnWriteArrayList<CaptureRequest>()
    }
}

/** An image of the camera's JPEG reader: one plane holding a JPEG of its size. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class JpegImage : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    private lateinit var image: android.media.Image

    @Implementation
    protected fun nativeCreatePlanes(count: Int, format: Int, usage: Long): Any {
        val jpeg = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(image.width, image.height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val plane = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        return java.lang.reflect.Array.newInstance(plane, 1).also {
            java.lang.reflect.Array.set(it, 0, plane.declaredConstructors.single { it.parameterCount == 4 }.apply { isAccessible = true }.newInstance(image, 0, 0, java.nio.ByteBuffer.wrap(jpeg)))
        }
    }
}

/**
 * The device's video encoder on Robolectric's codec, with an input surface (MediaCodec's persistent one): each frame the
 * camera draws on that surface comes out as an encoded key frame, stamped with the time it is taken (one drawn before
 * the codec starts waits in the surface until it does); the end of the input comes out as the end of the stream.
 */
@Implements(android.media.MediaCodec::class)
class VideoEncoder : org.robolectric.shadows.ShadowMediaCodec() {
    @RealObject
    private lateinit var codec: android.media.MediaCodec
    @Volatile private var started = false
    @Volatile private var waiting = false

    @Implementation
    protected fun native_setInputSurface(surface: android.view.Surface) {
        inputs[surface] = this
    }

    @Implementation
    override fun native_start() {
        super.native_start()
        started = true
        if (waiting) encode(android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME, 64)
    }

    @Implementation
    protected fun signalEndOfInputStream() = encode(android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0)

    private fun drawn() = if (started) encode(android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME, 64) else waiting = true

    /** An output of [size] bytes with [flags], given out as Robolectric's codec gives out a queued input (on the codec's looper). */
    private fun encode(flags: Int, size: Int) = android.os.Handler(android.os.Looper.getMainLooper()).post {
        @Suppress("UNCHECKED_CAST")
        val free = org.robolectric.shadows.ShadowMediaCodec::class.java.getDeclaredField("inputBuffersPendingQueuing")
            .apply { isAccessible = true }.get(this) as List<Int>
        free.firstOrNull()?.let {
            waiting = false
            codec.queueInputBuffer(it, 0, size, System.nanoTime() / 1000, flags)
        }
    }

    companion object {
        private val inputs = java.util.concurrent.ConcurrentHashMap<android.view.Surface, VideoEncoder>()

        @JvmStatic
        @Implementation
        fun native_createPersistentInputSurface(): Any =
            Class.forName("android.media.MediaCodec\$PersistentSurface").getDeclaredConstructor().apply { isAccessible = true }.newInstance()

        /** A frame drawn on [surface]: the encoder whose input it is takes it. */
        fun drawn(surface: android.view.Surface) = inputs[surface]?.drawn()
    }
}
