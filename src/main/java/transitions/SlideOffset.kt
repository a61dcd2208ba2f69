package transitions

/**
 * The media preview's send row sliding in (kind 9) and out (10) over its full height from below; with more than one
 * page ([singlePage] false) over half of it.
 */
class SlideOffset(private val kind: Int, private val singlePage: Boolean) : (Any?) -> Any? {
    override fun invoke(fullHeight: Any?): Any? = if (singlePage) fullHeight as Int else (fullHeight as Int) / 2
}
