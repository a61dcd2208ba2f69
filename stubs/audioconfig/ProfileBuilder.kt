// Stand-in: camera-video's AudioSettings.Builder as R8 inlined it (its AutoValue fields written directly), under the
// name audioconfig.ProfileBuilder; build() hands the values on to the real builder (one sample rate for capture and
// encode).
package audioconfig

import androidx.camera.video.internal.audio.AudioSettings

class ProfileBuilder {
    @JvmField var audioSource = -1
    @JvmField var sampleRate = -1
    @JvmField var channelCount = -1
    @JvmField var audioFormat = -1

    fun build(): AudioSettings = AudioSettings.builder()
        .setAudioSource(audioSource)
        .setCaptureSampleRate(sampleRate)
        .setEncodeSampleRate(sampleRate)
        .setChannelCount(channelCount)
        .setAudioFormat(audioFormat)
        .build()
}
