package app.chat

/**
 * The sort key of a list's rows, by R8's kind: 23 and 25 are a Saved Messages row's creation time
 * (MessageSyncListener and SaveContactAction sort the rows oldest first by it).
 */
class SortKeySelector(private val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(row: Any?): Comparable<*>? = (row as SavedMessageRow).createdAtMillis
}
