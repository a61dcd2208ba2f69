package app.story

/** A click that hands [argument] to [callback] (MenuContentLambda5: the chosen channel to the menu's onItemClick). */
class CallbackWithArgument(val kind: Int, val callback: Any?, val argument: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (callback as Function1<Any?, Any?>).invoke(argument)
}
