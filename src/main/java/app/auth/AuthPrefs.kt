/*
 * Clears the pending email entries from the private "email_auth" preferences; loading this object
 * first gets the FirebaseAuth instance.
 */
package app.auth

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

object AuthPrefs {
    init {
        FirebaseAuth.getInstance()
    }

    private const val PREFS_NAME = "email_auth"

    fun clearPendingEmailPrefs(context: Context) {
        // apply() saves in the background, and keys that are not present are ignored.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove("pending_email")
            .remove("pending_purpose")
            .remove("pending_expected_uid")
            .apply()
    }
}
