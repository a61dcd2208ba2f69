package app.call

/**
 * A conference text field's change handler (app.story.ComposeLambda4 kind 18 remembers kind 0 for its query field):
 * the typed text becomes [state]'s value.
 */
@Suppress("UNCHECKED_CAST")
class ConnectionListener(val state: x2.c1_2<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        (state as x2.c1_2<Any?>).value = value
        return Unit
    }
}
