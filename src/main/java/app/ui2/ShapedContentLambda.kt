package app.ui2

/** The invitee card's content (app.story.ComposeLambda4 kind 19 remembers kind 13 for BoxWithConstraints). */
class ShapedContentLambda(val kind: Int, val shape: Any?, val item: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        throw UnsupportedOperationException("ShapedContentLambda: nothing in the app constructs this case of app.story.ComposeLambda4 and no file of the first commit holds its body (kind 19)")
}
