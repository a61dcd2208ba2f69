package app.chat

object UserNameCache {
    /**
     * Keeps insertion order and never evicts. No method here is synchronized.
     */
    @JvmField
    val userNames = LinkedHashMap<String, String>()

    /** Returns the cached name, or null when none or only a blank one is stored. */
    @JvmStatic
    fun getUserName(userUid: String): String? {
        val name = userNames[userUid]
        if (name != null && name.isNotBlank()) {
            return name
        }
        return null
    }

    /** Stores the name only when both the uid and the name are non-blank. */
    @JvmStatic
    fun setUserName(userUid: String, userName: String?) {
        if (userUid.isNotBlank() && userName != null && userName.isNotBlank()) {
            // A blank or null name never replaces a stored one. A valid name overwrites it.
            userNames[userUid] = userName
        }
    }
}
