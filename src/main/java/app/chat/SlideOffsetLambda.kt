package app.chat

/**
 * A slide's offset (NavRouteLambda's transitions): kinds 8 and 9 move the content by its whole size,
 * from or to the edge; the others by a third of it the other way, so the page under a new one shifts aside.
 */
class SlideOffsetLambda(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullSize: Int): Int = if (kind == 8 || kind == 9) fullSize else -fullSize / 3
}
