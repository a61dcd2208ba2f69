package login

import android.content.Context
import app.auth.AuthPrefs

/** The pending email sign-in (address, purpose, expected uid) kept in the email_auth prefs. */
object EmailAuthPrefs {
    fun clearPending(context: Context) = AuthPrefs.clearPendingEmailPrefs(context)
}
