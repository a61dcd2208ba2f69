package app.load

/**
 * The lifecycle observer that DisposeTask kind 3 removes from its owner's lifecycle. No file builds kind 3 or
 * names this observer's members, so it is any lifecycle observer.
 */
typealias LoadObserver = androidx.lifecycle.LifecycleObserver
