package app.chat

/**
 * The sort key of a list's rows, by R8's kind: 23 is a Saved Messages row's creation time
 * (MessageSyncListener sorts the rows oldest first by it).
 */
class SortKeySelector(private val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(row: Any?): Comparable<*>? = (row as SavedMessageRow).createdAtMillis
}
