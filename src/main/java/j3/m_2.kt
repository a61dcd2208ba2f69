package j3

/**
 * The message menu's reaction pick as AnimatedMessageContent binds it (kind 5 of a merged lambda of the app's): the
 * menu's close is handed the reaction, [react] with the picked emoji, as the menu's actions are (app.chat.BoundCallback).
 */
class m_2(private val close: (Any?) -> Unit, private val react: (Any?) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(emoji: Any?) = close({ react(emoji) })
}
