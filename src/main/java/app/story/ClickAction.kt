package app.story

/**
 * An R8 pool of zero-argument taps by kind (app.call.ComposeLambda2's avatar modifier makes kind 16 on the display
 * picture state, its key, name, click state and bounds). No file constructs that kind of ComposeLambda2 and no file
 * shows what a kind does, so running one throws. app.chat.ClickAction is another class of that name.
 */
class ClickAction(
    @JvmField val preview: Any?,
    @JvmField val key: Any?,
    @JvmField val name: Any?,
    @JvmField val onClick: Any?,
    @JvmField val bounds: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("app.story.ClickAction($kind) is not joined")
}
