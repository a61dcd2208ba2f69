package app.chat

object UserListStore {
    @JvmField
    val loadingUids = LinkedHashSet<String>()

    /** The same keys under the name ChatSnapshotListener records them by ("admin:<uid>" once the server confirms). */
    @JvmField
    val syncedKeys: LinkedHashSet<String> = loadingUids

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
