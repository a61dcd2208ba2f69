// Stand-in: camera-video's VideoSpec.BITRATE_RANGE_AUTO under the name spec.RecorderSettings.bitrateRange.
package spec

object RecorderSettings {
    @JvmField val bitrateRange: android.util.Range<Int> = androidx.camera.video.VideoSpec.BITRATE_RANGE_AUTO
}
