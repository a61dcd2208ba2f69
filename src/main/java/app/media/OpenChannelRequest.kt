/*
 * The default nanoTime requestId makes otherwise equal channel requests unequal.
 */
package app.media

data class OpenChannelRequest(
    val channelId: String?,
    val publicSlug: String?,
    val postId: String?,
    val requestId: Long = System.nanoTime()
)
