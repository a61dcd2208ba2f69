package app.chat

import android.content.Context

/**
 * The home chat list waiting to be cached for one user: BackgroundTask mode 0 writes the first 80
 * [threads] as JSON under "home_chat_list_<uid>", which SettingsStore.getHomeChatList reads back.
 */
data class HomeChatListWrite(
    val context: Context,
    val uid: String,
    val threads: List<HomeChatThread>,
)

/**
 * Pending home chat list writes, one per uid, in the shape of ThreadMessageQueue: [pendingLoads]
 * holds the latest list for each uid and [scheduledUids] marks the uids whose drain
 * (BackgroundTask mode 0) is running; both are only touched under [lock].
 */
object ThreadCache2 {
    @JvmField val lock = Any()
    @JvmField val pendingLoads = linkedMapOf<String, HomeChatListWrite>()
    @JvmField val scheduledUids = linkedSetOf<String>()
}
