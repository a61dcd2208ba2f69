package app.chat

/**
 * A message menu action as AnimatedMessageContent binds it (kinds 17 to 21: delete, forward, reply, pin, report):
 * the menu's close ([close], which runs what it is handed once the menu is gone) is handed [action].
 */
class BoundCallback(private val close: (Any?) -> Unit, private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = close(action)
}
