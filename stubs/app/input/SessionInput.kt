// Stand-in: Compose ui's PointerInputScope under the readable name app.input.PointerScope, and the cancel
// handler of a text input session (app.input.CancelAction, kind 9: the host's active session ends with it).
package app.input

import app.platform.InputHost

typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope

class CancelAction(private val kind: Int, private val scope: Any?, private val host: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            9 -> (host as InputHost).session.active.set(null)
            else -> throw IllegalArgumentException("CancelAction kind $kind")
        }
    }
}
