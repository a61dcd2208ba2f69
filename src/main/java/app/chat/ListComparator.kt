package app.chat

/**
 * R8's comparator pool for app lists, the kind chosen by number. Only the kind that first-commit code
 * in the build uses is here: 20 orders channels newest update first, a missing update (0) last, as
 * KeyComparator's kind 20 and ChannelListLoader order them.
 */
class ListComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        20 -> compareValues((b as ChannelItem).updatedAtMillis, (a as ChannelItem).updatedAtMillis)
        else -> throw UnsupportedOperationException("ListComparator($kind) is not joined")
    }
}
