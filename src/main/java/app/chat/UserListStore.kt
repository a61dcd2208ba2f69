package app.chat

object UserListStore {
    @JvmField
    val loadingUids = LinkedHashSet<String>()

    @JvmField
    val listsByUid = LinkedHashMap<String, List<Any>>()

    /**
     * Locks on the object, but direct field access bypasses the lock.
     */
    @Synchronized
    fun itemsFor(uid: String): List<Any> {
        val list = listsByUid[uid]
        // An unknown uid yields an empty list, never null.
        return list ?: emptyList()
    }
}
