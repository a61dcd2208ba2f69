// Stand-in: the track state that app.bitset.ChainedBitSet reports (only its DEFAULT is named) and the listener source
// type it is (no file calls a member through it).
package playback

class TrackState private constructor() {
    companion object {
        @JvmField val DEFAULT = TrackState()
    }
}

interface ListenerSource
