// Stand-in: play-services-auth's GoogleSignIn and GoogleSignInClient (not served here; GoogleSignInAccount and
// GoogleSignInOptions are served by play-services-base and stay real). A plain stand-in: the account is the one
// the sign-in result intent carries under "googleSignInAccount" (as the real sign-in activity returns it; a run
// or a test puts it there), or the last one signed in; none is built in.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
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

    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        @Suppress("DEPRECATION")
        val account = data?.getParcelableExtra<GoogleSignInAccount>(EXTRA_ACCOUNT)
            ?: return Tasks.forException(ApiException(Status(12501, "Sign in cancelled")))
        last = account
        return Tasks.forResult(account)
    }
}
