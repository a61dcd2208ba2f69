package annotate

/**
 * The doodle editor's saved photo over the media preview (uri, width over height): the file ([result], and as the
 * page's edit [pageEdit]) and its ratio ([ratio], [aspectRatio]).
 */
class AnnotationResultHandler(
    private val result: x2.c1_2<*>, private val pageEdit: x2.c1_2<*>, private val ratio: x2.c1_2<*>,
    private val aspectRatio: x2.h1_2,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(uri: Any?, widthOverHeight: Any?): Any? {
        (result as x2.c1_2<Any?>).value = uri
        (pageEdit as x2.c1_2<Any?>).value = uri
        val value = (widthOverHeight as? Number)?.toFloat()
        if (value != null) {
            (ratio as x2.c1_2<Any?>).value = value
            aspectRatio.h(value)
        }
        return Unit
    }
}
