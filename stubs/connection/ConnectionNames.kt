// Stand-in: a connection whose end app.state.ActionDispatcher kind 11 handles (a failure is posted to its events,
// its lazily made handle is closed only if it was made), under readable names; nothing in the build makes one.
package connection

abstract class Connection {
    abstract val lazyHandle: Lazy<Any?>
    abstract val events: Events

    fun interface Events {
        fun post(event: Any?)
    }
}

class FailureEvent(val cause: Throwable)

abstract class HandleImpl {
    abstract fun close()
}
