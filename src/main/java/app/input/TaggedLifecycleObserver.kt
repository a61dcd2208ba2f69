package app.input

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.media.LifecycleCallbacks

/** Hands each lifecycle event of the observed owner to [callbacks]; [scope] is the effect that registered it. */
class TaggedLifecycleObserver(
    @JvmField val scope: Any?,
    @JvmField val callbacks: LifecycleCallbacks,
    @JvmField val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = callbacks.onEvent(event)
}
