// Stand-in: camera-video AudioSource's COMMON_SAMPLE_RATES (not public in the served version) under the name
// audio.AudioSource, as app.dispatch5.TypedDelegate's audio settings resolver reads it.
package audio

object AudioSource {
    @JvmField val commonSampleRates: List<Int> = listOf(48000, 44100, 22050, 11025, 8000, 4800)
}
