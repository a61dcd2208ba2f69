// Stand-in: the R8 pool app/story/DispatchingAction.kt (chat's), which is left out (its other cases wait on chat's
// ChatLambda and ~40 names of other parts), with its primary form and the cases the build constructs: kind 0,
// UiActionTask kind 1's background handling, and kind 11, the wallet deposit's reset. DELETE this file when DispatchingAction.kt comes in. Any other kind throws.
package app.story

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class DispatchingAction(
    @JvmField val argB: Any?,
    @JvmField val argC: Any?,
    @JvmField val argD: Any?,
    @JvmField val argE: Any?,
    @JvmField val argF: Any?,
    @JvmField val argV: Any?,
    @JvmField val switchId: Int
) : () -> Unit {

    /** The pool's cases 0 and 11, as DispatchingAction.kt writes them. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (switchId == 11) {
            // The wallet's "New deposit": the network's deposit leaves the map, and the form is cleared.
            val call = argB as app.chat.Network2
            val type = argC as MutableState<Map<String, Any?>>
            type.value = type.value - call.name
            (argD as MutableState<String>).value = ""
            (argE as MutableState<String>).value = ""
            (argF as MutableState<String>).value = ""
            (argV as MutableState<Any?>).value = null
            return
        }
        if (switchId != 0) throw UnsupportedOperationException("DispatchingAction kind $switchId")
        val lifecycleOwner = argB as LifecycleOwner
        val syncEnabled = argC as State<Boolean>
        val hideOnBackgroundEnabled = argD as State<Boolean>
        val isBackground = argE as State<List<Any?>>
        val onBackground = argF as State<(Any?) -> Unit>
        val showBackgroundDialog = argV as MutableState<Boolean>
        // Background handling runs only while the owner is at least RESUMED and both settings are on. With exactly
        // one entry, the callback gets it directly. With several, the dialog is shown instead. With none, nothing happens.
        if (syncEnabled.value && hideOnBackgroundEnabled.value &&
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            if (isBackground.value.size == 1) {
                onBackground.value(isBackground.value.single())
            } else if (isBackground.value.isNotEmpty()) {
                showBackgroundDialog.value = true
            }
        }
    }
}
