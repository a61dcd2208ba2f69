// Stand-in: Compose UI's SoftwareKeyboardController under minified names: m4.t2_2 is the controller type
// (an interface extending the real one), m4.r1_2 its implementation's members a() = hide(), b() = show().
// KeyboardJoin wraps the real controller (it is also platform.ActionCallback).
package m4

import androidx.compose.ui.platform.SoftwareKeyboardController

interface t2_2 : SoftwareKeyboardController

interface r1_2 : t2_2 {
    fun a() = hide()
    fun b() = show()
}

class KeyboardJoin private constructor(@JvmField val real: SoftwareKeyboardController) : r1_2, platform.ActionCallback, app.platform.ActionCallbackImpl, app.common.ActionCallbackImpl, app.actions.ActionCallbackImpl, SoftwareKeyboardController by real {
    companion object {
        @JvmStatic fun wrap(k: SoftwareKeyboardController): r1_2 = k as? r1_2 ?: KeyboardJoin(k)
    }
}
