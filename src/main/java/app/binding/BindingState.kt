package app.binding

/**
 * A binding between a [Source] and a [Target] under a [tag] (DispatchingAction kind 3 updates it): the
 * source, payload and extras are replaced in place; a new target or tag releases the live [handle] and
 * binds again ([rebind], the holder's own step).
 */
abstract class BindingState {
    var target: Target? = null
    var tag: String? = null
    var source: Source? = null
    var payload: Any? = null
    var extras: Array<Any?>? = null

    /** The live binding (an app.handles.ActiveHandle) while one is held. */
    var handle: Any? = null

    abstract fun rebind()
}

/** What a [BindingState] binds from. */
interface Source

/** What a [BindingState] binds to. */
interface Target
