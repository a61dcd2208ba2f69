/*
 * Reads a user's contacts from a JSON array in shared preferences and keeps the last user's list
 * in memory, so repeated calls for the same uid skip the read.
 */
package app.chat

import android.content.Context
import org.json.JSONArray

object ContactsCache {
    var cachedUid: String? = null
    var syncedAt: Long = 0L
    var cachedContacts: List<ContactInfo> = emptyList()

    @Synchronized
    fun loadContacts(context: Context, currentUid: String): List<ContactInfo> {
        // A blank uid returns nothing and leaves the cache untouched.
        if (currentUid.isBlank()) return emptyList()
        // A hit returns the stored list even if the preferences changed since.
        if (cachedUid == currentUid) {
            return cachedContacts
        }
        val prefs = context.getSharedPreferences("quatetix_contacts_cache", Context.MODE_PRIVATE)
        // Malformed JSON gives an empty list, which is still cached for this uid.
        val parsed = runCatching {
            val raw = prefs.getString("contacts_$currentUid", "[]").orEmpty()
            val json = JSONArray(raw)
            buildList {
                for (index in 0 until json.length()) {
                    val obj = json.optJSONObject(index) ?: continue
                    val uid = obj.optString("uid").trim()
                    val displayName = obj.optString("displayName").trim()
                    val usernameLowercase = obj.optString("username").trim()
                    // Entries lacking uid or displayName are dropped; a blank username falls back
                    // to the first 10 characters of uid, so "abcdefghijkl" becomes "abcdefghij".
                    if (uid.isBlank() || displayName.isBlank()) continue
                    add(
                        ContactInfo(
                            uid = uid,
                            displayName = displayName,
                            username = usernameLowercase.ifBlank { uid.take(10) },
                            avatarUrl = obj.optString("avatarUrl").trim().ifBlank { null },
                        ),
                    )
                }
            }
        }.getOrDefault(emptyList())
        cachedUid = currentUid
        cachedContacts = parsed
        syncedAt = prefs.getLong("synced_at_$currentUid", 0L)
        return parsed
    }
}
