/*
 * Holds a display name and a nullable photo URI string.
 */
package app.chat

data class DeviceContactMatch(
    val displayName: String,
    val photoUri: String?,
)
