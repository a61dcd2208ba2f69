// Stand-in: play-services-auth's GoogleSignIn and GoogleSignInClient (not served here; GoogleSignInAccount and
// GoogleSignInOptions are served by play-services-base and stay real). A plain stand-in: the account is the one
// the sign-in result intent carries under "googleSignInAccount" (as the real sign-in activity returns it; a run
// or a test puts it there), or the last one signed in; none is built in.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    /** The sign-in activity's intent; its result carries the chosen account. */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    fun signOut(): Task<Void?> { GoogleSignIn.last = null; return Tasks.forResult(null) }
    fun revokeAccess(): Task<Void?> = signOut()
    fun silentSignIn(): Task<GoogleSignInAccount> =
        GoogleSignIn.last?.let { Tasks.forResult(it) } ?: Tasks.forException(ApiException(Status(4, "SIGN_IN_REQUIRED")))
}

object GoogleSignIn {
    const val EXTRA_ACCOUNT = "googleSignInAccount"

    @Volatile internal var last: GoogleSignInAccount? = null

    @JvmStatic fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)
    @JvmStatic fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)
    @JvmStatic fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = last

    /**
     * A Google account as the sign-in activity would return it (for a run or a test to pick): its ID token is an
     * unsigned JWT naming the account (sub, email, name), which GoogleAuthProvider credentials sign in as.
     */
    @JvmStatic fun account(id: String, email: String?, displayName: String?): GoogleSignInAccount {
        fun b64(s: String) = android.util.Base64.encodeToString(s.toByteArray(),
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)
        val claims = org.json.JSONObject().put("sub", id).put("email", email ?: "").put("name", displayName ?: "")
        val idToken = b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + "."
        return GoogleSignInAccount.zaa(id, idToken, email, displayName, displayName?.substringBefore(' '),
            displayName?.substringAfter(' ', "")?.ifEmpty { null }, null, Long.MAX_VALUE / 1000, id, HashSet<Scope>())
    }

    /** The sign-in activity's result for [account]. */
    @JvmStatic fun resultIntent(account: GoogleSignInAccount): Intent = Intent().putExtra(EXTRA_ACCOUNT, account)

    /** As play-services-auth: without an account, fails with the status the result carries, else INTERNAL_ERROR (8). */
    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        @Suppress("DEPRECATION")
        val account = data?.getParcelableExtra<GoogleSignInAccount>(EXTRA_ACCOUNT)
            ?: return Tasks.forException(ApiException(data?.getParcelableExtra<Status>("googleSignInStatus") ?: Status.RESULT_INTERNAL_ERROR))
        last = account
        return Tasks.forResult(account)
    }
}

/** GoogleSignInAccount's ID token under the minified name b. */
val GoogleSignInAccount.b: String? get() = idToken
