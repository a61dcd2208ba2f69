package app.chat

/** A tap on a page's background (ChatRouteContent, kind 1): the keyboard closes. */
class BackgroundClickAction(private val focus: q3.l, private val kind: Int) : () -> Unit {
    override fun invoke() = q3.l.a(focus)
}
