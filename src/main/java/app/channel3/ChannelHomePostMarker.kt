/*
 * Data holder pairing a post id with its creation time.
 */
package app.channel3

data class ChannelHomePostMarker(
    val id: String,
    val createdAt: Long
)
