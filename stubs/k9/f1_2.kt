// Stand-in: media3's MediaCodecAudioRenderer as R8 shaped it under the minified name k9.f1_2, with the members
// app.internal.EditorState's audio-sink-listener case reads: f = its event dispatcher (c, a, s: the three calls the
// case hands on), i0 = currentPositionUs, j0 = allowPositionDiscontinuity, f0 (set before a()), a(). The real
// fields are private and nothing in the build makes a renderer of this shape: abstract.
package k9

abstract class f1_2 {
    abstract val f: Events
    abstract var i0: Long
    abstract var j0: Boolean
    abstract var f0: Boolean

    abstract fun a()

    interface Events {
        fun c(first: Int, second: Int)
        fun a(listener: g7.y1_2)
        fun s(positionUs: Long)
    }
}
