package app.story

/**
 * An R8 pool of zero-argument actions on three states by kind (app.call.ComposeLambda2 kind 1 makes kind 5, the
 * "Clear selection" bar's tap, on its id, conversations and adding states). No file constructs that kind of
 * ComposeLambda2 and no file shows what a kind writes, so running one throws. app.chat.StateAction is another class
 * of that name (one state).
 */
class StateAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("app.story.StateAction($kind) is not joined")
}
