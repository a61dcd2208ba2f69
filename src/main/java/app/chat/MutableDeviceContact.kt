package app.chat

/**
 * Mutable bucket for a device contact's data.
 */
data class MutableDeviceContact(
    var displayName: String = "",
    var photoUri: String? = null,
    val hashes: LinkedHashSet<String> = linkedSetOf()
)
