package com.quatetix.messenger.media

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder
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
