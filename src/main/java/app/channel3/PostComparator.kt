package app.channel3

import app.emoji.Post

/** Orders channel posts; the channel's post lists sort by creation time, oldest first. */
class PostComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int =
        compareValues((first as Post).createdAt, (second as Post).createdAt)
}
