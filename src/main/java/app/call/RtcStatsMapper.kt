/*
 * Converts WebRTC RTCStats entries, with kind picking either an inbound-audio filter or an
 * audio-level extractor, both shared as companion singletons.
 */
package app.call

import org.webrtc.RTCStats

class RtcStatsMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        return when (kind) {

            0 -> {

                val it = p1 as RTCStats

                // A stat counts as audio whether it reports this under "kind" or under
                // "mediaType".
                it.type == "inbound-rtp" &&
                        (it.members["kind"] == "audio" || it.members["mediaType"] == "audio")

            }

            else -> {

                // Returns null when audioLevel is absent or is not a Number.
                val value = (p1 as RTCStats).members["audioLevel"] as? Number

                value?.toDouble()

            }

        }

    }

    companion object {

        val INBOUND_AUDIO = RtcStatsMapper(0)
        val AUDIO_LEVEL = RtcStatsMapper(1)

    }

}
