// Stand-in: media3 audio renderer names under the minified package s7: c0_2 = the renderer as
// onAudioSinkError reads it (v1 = its AudioRendererEventListener.EventDispatcher; the real field is private and
// nothing in the build makes one: abstract), h_2 = the dispatcher's posted lambdas, kind 6 = audioSinkError's:
// the listener (private in the dispatcher) gets onAudioSinkError(error).
package s7

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.reflect.LibraryPrivates

abstract class c0_2 {
    abstract val v1: AudioRendererEventListener.EventDispatcher
}

class h_2(private val dispatcher: Any, private val value: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (LibraryPrivates.fieldOf(AudioRendererEventListener.EventDispatcher::class.java, dispatcher, "listener")
                as AudioRendererEventListener).onAudioSinkError(value as Exception)
            else -> throw UnsupportedOperationException("s7.h_2 kind $kind is not joined")
        }
    }
}
