/*
 * Keeps thread lists in memory by key; an unknown key reads as an empty list.
 */
package app.chat

object ThreadCache {
    val threadLists = LinkedHashMap<String, List<*>>()

    fun getThreadList(threadKey: String): List<*> {
        return threadLists[threadKey] ?: emptyList<Any?>()
    }
}
