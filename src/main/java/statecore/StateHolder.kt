package statecore

/**
 * A target (an iterator, for app.state.StateIterator) with the context it was made in and the thread that made it:
 * ActionDispatcher kind 0 forks a holder only on that thread, reusing its context.
 */
class StateHolder(@JvmField val target: Any?, @JvmField val context: Any?) {
    @JvmField val ownerThread = OwnerThread(Thread.currentThread().id)
}

/** The id of the thread that owns a [StateHolder]. */
class OwnerThread(@JvmField val threadId: Long)
