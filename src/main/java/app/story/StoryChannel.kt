/*
 * Holds a channel's values; data-class equality compares all four fields, and canPost is false
 * unless given.
 */
package app.story

data class StoryChannel(
    @JvmField val id: String,
    val name: String,
    val avatarUrl: String?,
    val canPost: Boolean = false
)
