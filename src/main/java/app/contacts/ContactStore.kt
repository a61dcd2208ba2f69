package app.contacts

import android.content.Context

/**
 * The contacts an account has starred (the star on a peer's profile page, CallScreens.showContactRow),
 * kept on the device per account: one flag per owner and peer.
 */
object ContactStore {
    private const val PREFS = "quatetix_favorite_contacts"

    private fun key(ownerUid: String, peerUid: String) = "favorite_${ownerUid}_$peerUid"

    fun isFavorite(context: Context, ownerUid: String, peerUid: String): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key(ownerUid, peerUid), false)

    fun setFavorite(context: Context, ownerUid: String, peerUid: String, favorite: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key(ownerUid, peerUid), favorite).apply()
    }
}
