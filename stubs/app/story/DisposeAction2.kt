// Stand-in: the pool app/story/DisposeAction2.kt (stories'), which is left out, with the cases the build constructs
// (ChatLambda kinds 8 and 22+): kind 6, a route listener leaving its navigation (the pool's slot listener removal,
// then the callback told the wallet closed), and the else case, a lifecycle observer leaving its owner. DELETE this
// file when DisposeAction2.kt comes in. Any other kind throws.
package app.story

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.state2.DisposableHandle2

class DisposeAction2(
    val owner: Any?,
    val listener: Any?,
    val callbackHolder: Any?,
    val caseIndex: Int,
) : DisposableHandle2 {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (caseIndex) {
            6 -> {
                (owner as NavController).removeOnDestinationChangedListener(listener as NavController.OnDestinationChangedListener)
                (callbackHolder as (String, Boolean, Boolean) -> Unit)("Investment Wallet", false, false)
            }
            in 0..8 -> throw UnsupportedOperationException("DisposeAction2 kind $caseIndex")
            else -> (owner as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleObserver)
        }
    }
}
