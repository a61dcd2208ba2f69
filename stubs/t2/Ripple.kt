// Stand-in: compose material-ripple under the minified names of package t2 (the same classes): a_2 =
// AndroidRippleIndicationInstance (y = its invalidateTick state, which its onInvalidateRipple flips), b_2 =
// AndroidRippleNode (its onInvalidateRipple redraws it), g_2 = RippleAlpha.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package t2

import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import app.reflect.LibraryPrivates

typealias a_2 = AndroidRippleIndicationInstance
typealias b_2 = AndroidRippleNode
typealias g_2 = RippleAlpha

@Suppress("UNCHECKED_CAST")
val AndroidRippleIndicationInstance.y: MutableState<Any?>
    get() = LibraryPrivates.field(this, "invalidateTick\$delegate") as MutableState<Any?>
