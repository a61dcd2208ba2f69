package app.membership

import android.content.Context

/**
 * The device's own record of which channels a user has joined, kept beside the Firestore
 * subscriber entry: ChannelDeleteJob clears it once leaving a channel has committed. It is the
 * first commit's subscribed flag (SettingsStore.saveChannelSubscribed), which loading a channel reads.
 */
object MembershipStore {
    fun setJoined(context: Context, uid: String, channelId: String, joined: Boolean) {
        app.emoji.SettingsStore.saveChannelSubscribed(context, uid, channelId, joined)
    }
}
