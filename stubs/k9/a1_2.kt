// Stand-in: Media3's Transformer under the minified name k9.a1_2, around the real Transformer: a = cancel,
// b(item, path) = start, h = application looper. The minified code inlines Transformer.getProgress, reaching into
// its internals as k (v released, d() verify thread, i.a(MSG_UPDATE_PROGRESS, holder).b() post, p.d()/p.e()
// block/close, t progress state); k hands those steps on to the real getProgress(holder).
package k9

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer

class a1_2(@JvmField val transformer: Transformer) {
    val h: Looper get() = transformer.applicationLooper

    /** The progress steps of Transformer.getProgress. */
    @JvmField val k = Internal()

    fun a() = transformer.cancel()
    fun b(item: EditedMediaItem, path: String) = transformer.start(item, path)
    fun b(item: MediaItem, path: String) = transformer.start(item, path)

    inner class Internal {
        /** Released: never, while the wrapper lives (the real Transformer drops its internal on release). */
        @JvmField val v: Boolean = false
        /** The progress state from the last query (Transformer.PROGRESS_STATE_*). */
        @JvmField var t: Int = Transformer.PROGRESS_STATE_NOT_STARTED
        @JvmField val i = Handler()
        @JvmField val p = Condition()

        /** verifyInternalThread: the real getProgress checks the thread itself. */
        fun d() {}

        inner class Handler {
            fun a(what: Int, holder: Any?): Message = Message(holder as q0_2)
        }

        inner class Message(private val holder: q0_2) {
            fun b() {
                val real = ProgressHolder()
                t = transformer.getProgress(real)
                if (t == Transformer.PROGRESS_STATE_AVAILABLE) holder.a = real.progress
            }
        }

        /** The condition variable the internal thread opens; the real getProgress waits itself. */
        inner class Condition {
            fun d() {}
            fun e() {}
        }
    }
}
