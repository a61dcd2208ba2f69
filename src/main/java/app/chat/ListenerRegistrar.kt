package app.chat

import app.firestore.Dispatcher
import app.firestore.DispatcherImpl
import app.state2.DisposableEffectScope
import app.state2.MutableState
import app.story.DisposeAction2

/**
 * Registers a [PlayerListener] on the given [Dispatcher] and hands back the
 * action that removes it again when the effect is disposed.
 */
class ListenerRegistrar(
    val retryDelay: Long,
    val lifecycleOwner: Dispatcher?,
    val mutedState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val presenceState: MutableState<Boolean>,
    val callState: MutableState<Boolean>
) : (DisposableEffectScope) -> Any {
    override fun invoke(scope: DisposableEffectScope): Any {
        // With no owner nothing is registered, and a no-op disposable keeps disposal working.
        val owner = lifecycleOwner ?: return NoOpDisposable(4)
        // owner must be a DispatcherImpl; any other Dispatcher makes the cast below throw.
        val observer = PlayerListener(
            retryDelay,
            owner,
            mutedState,
            visibleState,
            presenceState,
            callState
        )
        (owner as DispatcherImpl).listeners.add(observer)
        // Keeps owner and observer so disposal removes this exact listener.
        return DisposeAction2(owner, observer, scope, 4)
    }
}
