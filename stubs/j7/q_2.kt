// Stand-in: Media3's ListenerSet under the minified name j7.q_2: a(listener) adds a listener. Here it is the list
// that a Transformer builder (k9.x0_2) hands to the real Transformer when it is built.
package j7

import java.util.concurrent.CopyOnWriteArrayList

class q_2<T : Any> {
    @JvmField val listeners = CopyOnWriteArrayList<T>()

    fun a(listener: T) { listeners.addIfAbsent(listener) }
}
