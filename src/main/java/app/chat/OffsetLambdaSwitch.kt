package app.chat

/**
 * The vertical offsets of a slide (ChannelLambdaSwitch's content transform, kind 20): kind 5 starts
 * the entering content a third of its height below its place, kind 6 moves the leaving content a
 * third of its height up, so that the new content rises into the old one's place.
 */
class OffsetLambdaSwitch(val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = if (kind == 5) fullHeight / 3 else -fullHeight / 3
}
