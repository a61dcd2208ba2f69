package app.ui

/** A slide's offset (NavRouteLambda's transitions): the content moves by its whole size, from or to the edge. */
class OffsetLambda(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullSize: Int): Int = fullSize
}
