package app.util2

/**
 * The tail that lowered layout lambdas share (InputPlaceholders' text-field variants): the caller's
 * [content] (a text field's inner field) drawn last in the open layout node, then that node ended.
 */
object ContentHelpers {
    @JvmStatic
    fun invokeContent(changed: Int, content: Function2<Any?, Any?, Any?>, composer: x2.s_2, isNode: Boolean) {
        content.invoke(composer, changed)
        composer.q(isNode)
    }
}
