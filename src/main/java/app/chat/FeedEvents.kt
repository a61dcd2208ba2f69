package app.chat

/** An event of a feed list; [key] is its stable item key (IndexedLambda kind 26). */
class FeedEvent(val key: Any)

/**
 * The enter slide's start offset (IndexedLambda kind 28): the content comes in from its full width at the end.
 * [kind] is the pool case the caller names.
 */
class SlideInOffset(val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}

/** The exit slide's end offset (IndexedLambda's exit transition): the content leaves by its full width at the start. */
class SlideOutOffset(val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
