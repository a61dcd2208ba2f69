package app.chat

/**
 * The order of a thread's messages as its snapshot listener sorts them (kind 3): oldest first, and
 * messages of the same millisecond by id, so that every device shows them alike.
 */
class DocumentComparator(private val kind: Int) : Comparator<ChatMessage> {
    override fun compare(a: ChatMessage, b: ChatMessage): Int {
        val byTime = a.createdAt.compareTo(b.createdAt)
        return if (byTime != 0) byTime else a.id.compareTo(b.id)
    }
}
