package app.shared

/**
 * The avatar circle's content in a header row (ContentLambda4 kind 2): it draws the [content] it is given. kind is
 * its case in the merged class (8).
 */
class AvatarSlot(private val content: f3.s_2, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as x2.s_2
        if (c.T((changed as Int) and 1, (changed and 3) != 2)) {
            content.invoke(c, 0)
        } else {
            c.W()
        }
        return Unit
    }
}
