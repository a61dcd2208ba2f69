package app.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.MathHelpers

// Increments a single counter state whenever the lifecycle hits ON_RESUME.
// Both kinds behave the same.
class PlaybackResumeObserver(
    val kind: Int,
    val state: x2.i1_2
) : LifecycleEventObserver {
    /**
     * A first start counts as well, because reaching resumed dispatches ON_RESUME; other events
     * leave the counter unchanged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> { if (event == Lifecycle.Event.ON_RESUME) MathHelpers.incrementValue(1, state) }
            else -> { if (event == Lifecycle.Event.ON_RESUME) MathHelpers.incrementValue(1, state) }
        }
    }
}
