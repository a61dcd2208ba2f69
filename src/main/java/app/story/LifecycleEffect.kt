/*
 * Serves as a disposable-effect body: it adds a PlaybackResumeObserver to the owner's lifecycle
 * and returns a DisposeAction holding the owner and that observer. kind 0 selects observer variant
 * 0, and any other kind selects variant 1 with a different action selector.
 */
package app.story

import androidx.lifecycle.LifecycleOwner

import app.state2.DisposableEffectScope
import x2.i1_2 as IntState

class LifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val stateHolder: IntState,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposeAction {

    override fun invoke(scope: DisposableEffectScope): DisposeAction = when (kind) {
        0 -> {
            val observer = PlaybackResumeObserver(0, stateHolder)
            lifecycleOwner.lifecycle.addObserver(observer)
            DisposeAction(2, lifecycleOwner, observer)
        }
        else -> {
            val observer = PlaybackResumeObserver(1, stateHolder)
            lifecycleOwner.lifecycle.addObserver(observer)
            DisposeAction(29, lifecycleOwner, observer)
        }
    }
}
