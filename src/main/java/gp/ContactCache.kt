package gp

import android.content.Context
import android.provider.ContactsContract
import app.chat.ContactInfo
import app.emoji.ContactDiscovery
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The contacts screen's list of app users found in the device's address book, kept per signed-in
 * uid in preferences so the screen shows the last result at once, and the user search.
 */
object ContactCache {
    private const val PREFS = "quatetix_contacts_cache"

    /** The cached contacts of [uid]; empty for a blank uid, nothing cached, or unreadable JSON. */
    fun load(context: Context, uid: String): List<ContactInfo> {
        if (uid.isBlank()) return emptyList()
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("contacts_$uid", null) ?: return emptyList()
        return runCatching {
            val json = JSONArray(raw)
            (0 until json.length()).mapNotNull { index -> json.optJSONObject(index)?.let(::fromJson) }
        }.getOrDefault(emptyList())
    }

    /**
     * Reads the address book (needs READ_CONTACTS), hashes each email and phone the way
     * ContactDiscovery does, and finds the users whose contactDiscoveryHashes contain one of them.
     * The result, without [uid] itself, replaces the cache and is returned.
     */
    suspend fun refresh(context: Context, uid: String): List<ContactInfo> {
        if (uid.isBlank()) return emptyList()
        val hashes = withContext(Dispatchers.IO) { deviceHashes(context) }
        val users = FirebaseFirestore.getInstance().collection("users")
        val found = LinkedHashMap<String, ContactInfo>()
        // array-contains-any takes at most 10 values per query.
        for (chunk in hashes.distinct().chunked(10)) {
            val snapshot = users.whereArrayContainsAny("contactDiscoveryHashes", chunk).get().await()
            for (document in snapshot.documents) {
                if (document.id == uid) continue
                found[document.id] = contactOf(document.id, document.getString("displayName"), document.getString("username"), document.getString("profileImageUrl") ?: document.getString("photoUrl"))
            }
        }
        val contacts = found.values.toList()
        val json = JSONArray()
        contacts.forEach { json.put(toJson(it)) }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("contacts_$uid", json.toString())
            .putLong("synced_at_$uid", System.currentTimeMillis())
            .apply()
        return contacts
    }

    /**
     * Users whose username (without a leading @, any case) or email equals [query]; [uid] itself
     * is never returned.
     */
    suspend fun searchUsers(query: String, uid: String): List<ContactInfo> {
        val term = query.trim().removePrefix("@")
        if (term.isBlank()) return emptyList()
        val users = FirebaseFirestore.getInstance().collection("users")
        val field = if (term.contains("@")) "email" else "username"
        val values = listOf(term, term.lowercase()).distinct()
        val found = LinkedHashMap<String, ContactInfo>()
        for (value in values) {
            for (document in users.whereEqualTo(field, value).limit(20).get().await().documents) {
                if (document.id == uid) continue
                found[document.id] = contactOf(document.id, document.getString("displayName"), document.getString("username"), document.getString("profileImageUrl") ?: document.getString("photoUrl"))
            }
        }
        return found.values.toList()
    }

    // A blank display name shows the username; a blank username the first 10 characters of the uid.
    private fun contactOf(uid: String, displayName: String?, username: String?, photoUrl: String?): ContactInfo {
        val name = username?.trim().orEmpty().ifBlank { uid.take(10) }
        return ContactInfo(uid, displayName?.trim().orEmpty().ifBlank { name }, name, photoUrl?.trim()?.ifBlank { null })
    }

    private fun fromJson(obj: JSONObject): ContactInfo? {
        val uid = obj.optString("uid").trim()
        if (uid.isBlank()) return null
        return contactOf(uid, obj.optString("displayName"), obj.optString("username"), obj.optString("avatarUrl"))
    }

    private fun toJson(contact: ContactInfo): JSONObject = JSONObject()
        .put("uid", contact.uid)
        .put("displayName", contact.displayName)
        .put("username", contact.username)
        .put("avatarUrl", contact.avatarUrl ?: "")

    private fun deviceHashes(context: Context): List<String> {
        val hashes = ArrayList<String>()
        val kinds = listOf(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI to ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI to ContactsContract.CommonDataKinds.Phone.NUMBER,
        )
        for ((uri, column) in kinds) {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val value = cursor.getString(0) ?: continue
                    hashes += if (column == ContactsContract.CommonDataKinds.Email.ADDRESS) {
                        ContactDiscovery.buildContactHashes(value, null)
                    } else {
                        ContactDiscovery.buildContactHashes(null, value)
                    }
                }
            }
        }
        return hashes
    }
}
