// Stand-in: the default adapter app.ui2.GestureCallback's drag start hands on with its position (kind -1: none of
// the pool's kinds; no file shows its number).
package app.icons

import app.telemetry.CallbackAdapter

object CallbackDefaults {
    @JvmField val defaultAdapter = CallbackAdapter(-1)
}
