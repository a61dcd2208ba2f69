package app.story

/**
 * A scroll delta consumer that hands each delta to the latest handler in [handler] (the state rememberUpdatedState
 * keeps) and returns what it consumed (MenuContentLambda5's text field scroll).
 */
class ScrollDeltaForwarder(val handler: androidx.compose.runtime.State<*>, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(delta: Any?): Any? = (handler.value as Function1<Any?, Any?>).invoke(delta)
}
