/*
 * Holds one call-history entry, with its peer, call kind, outcome and millisecond timestamps.
 */
package app.chat

data class RecentCallItem(
    val id: String,
    @JvmField val peerUid: String,
    @JvmField val peerName: String,
    val peerAvatarUrl: String?,
    val outgoing: Boolean,
    @JvmField val video: Boolean,
    @JvmField val group: Boolean,
    val joinedCount: Int,
    val missed: Boolean,
    val status: String,
    val createdAtMillis: Long,
    val acceptedAtMillis: Long,
    val endedAtMillis: Long
) {
    // CallScreens reads the entry under these names.
    val name: String get() = peerName
    /**
     * These getters only forward to the constructor fields, so each alias always matches its
     * field.
     */
    val avatarUrl: String? get() = peerAvatarUrl
    val isVideo: Boolean get() = video
    val isGroup: Boolean get() = group
    val isMissed: Boolean get() = missed
}
