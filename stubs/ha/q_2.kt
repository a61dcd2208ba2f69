// Stand-in: coil-gif's FrameDelayRewritingSource (internal) under the minified name ha.q_2: a source that reads through
// the real one (it raises too-short GIF frame delays); c = its frame-delay start marker.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ha

import coil.decode.FrameDelayRewritingSource
import okio.ForwardingSource
import okio.Source

class q_2(source: Source) : ForwardingSource(FrameDelayRewritingSource(source)) {
    companion object {
        @JvmField val c: Any? = FrameDelayRewritingSource::class.java.getDeclaredField("FRAME_DELAY_START_MARKER")
            .apply { isAccessible = true }.get(null)
    }
}
