package menuitems

/**
 * The glass menu's content (app.story.ComposeLambda kind 3 remembers it as the surface's content) over the menu's
 * [expanded] state, its two other states and the [dark] flag. Which items the menu lists is in no file, so the
 * content draws nothing (the surface alone shows).
 */
class MenuItemsContent(
    @JvmField val expanded: Any?,
    @JvmField val firstState: Any?,
    @JvmField val secondState: Any?,
    @JvmField val dark: Boolean,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as x2.s_2
        if (!c.T((changed as Int) and 1, (changed and 3) != 2)) c.W()
        return Unit
    }
}
