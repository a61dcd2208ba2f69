package app.membership

import android.content.Context

/**
 * The device's own record of which channels a user has joined, kept beside the Firestore
 * subscriber entry: ChannelDeleteJob clears it once leaving a channel has committed. It sits in the
 * app's fast preferences under a per-user, per-channel key (key names ours).
 */
object MembershipStore {
    fun setJoined(context: Context, uid: String, channelId: String, joined: Boolean) {
        context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("channel_joined_${uid}_$channelId", joined)
            .apply()
    }
}
