package edits

/** The crop editor's cropped file over the media preview: it is shown from now on ([edited]) and handed to [onUri]. */
class UriCallback(private val onUri: Function1<*, *>, private val edited: x2.c1_2<*>, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(uri: Any?): Any? {
        (edited as x2.c1_2<Any?>).value = uri
        (onUri as (Any?) -> Any?).invoke(uri)
        return Unit
    }
}
