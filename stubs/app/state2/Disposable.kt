// Stand-in: the runtime's RememberObserver under readable names: start = onRemembered, stop = onForgotten,
// dispose = onAbandoned (app/feed's image painter starts and cancels its load through them).
package app.state2

import androidx.compose.runtime.RememberObserver

interface Disposable : RememberObserver {
    fun start()
    fun stop()
    fun dispose()

    override fun onRemembered() = start()
    override fun onForgotten() = stop()
    override fun onAbandoned() = dispose()
}
