/*
 * Holds a channel link's url, key and privacy flag.
 */
package app.chat

data class ChannelLink(val url: String, val key: String, val isPrivate: Boolean) {
    override fun toString(): String = "AcmeChannelLink(url=$url, key=$key, isPrivate=$isPrivate)"
}
