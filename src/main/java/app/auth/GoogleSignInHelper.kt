/*
 * Builds a Google sign-in client tied to the app's default_web_client_id and uses a signed-in
 * Google account to sign in to Firebase. signInWithGoogleAccount turns account.b into a credential
 * and reports through the given callbacks. signOutAndRun calls h() on the shared FirebaseAuth and
 * then signs out of a newly built Google client. The FirebaseAuth instance is created lazily on
 * first use.
 */
package app.auth

import android.accounts.Account
import android.content.Context
import android.os.Looper
import app.dispatch3.ContinuationCallback
import app.runtime.Preconditions
import app.signin.FailSignInRef
import app.signin.FinishSignInRef
import app.signin.invoke
import cc.GoogleSignInClient
import ac.SignInApiConfig
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.b
import ac.SignInOptionsJoin as GoogleSignInOptions
import com.google.android.gms.common.api.h_2
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.quatetix.messenger.R
import ac.SignInApi as ApiClientOptions
import pe.GoogleAuthCredential
import th.SignInClientHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

object GoogleSignInHelper {
    /**
     * Kotlin's default lazy is synchronized, so two first uses at the same time still get one
     * instance.
     */
    val firebaseAuthLazy = lazy {
        FirebaseAuth.getInstance()
    }

    /** Builds the sign-in client once at start (StartupLambda), so that the first sign-in tap finds it made. */
    fun initialize(context: Context) {
        getGoogleSignInClient(context)
    }

    /**
     * Builds a new client on each call. The defaults are copied into new collections and never
     * changed.
     */
    fun getGoogleSignInClient(context: Context): GoogleSignInClient {
        val clientId = context.getString(R.string.default_web_client_id)
        // Options are derived from the default sign-in options with an ID token for the web client.
        val defaults = GoogleSignInOptions.z
        HashSet<Any>()
        HashMap<Any, Any>()
        Preconditions.checkNotNull(defaults)
        val scopes = HashSet(defaults.b)
        val requestServerAuthCode = defaults.e
        val forceRefreshToken = defaults.f
        val serverClientId = defaults.v
        val account: Account? = defaults.c
        val hostedDomain = defaults.w
        val extensions = GoogleSignInOptions.d(defaults.x)
        val sessionId = defaults.y
        Preconditions.checkNotEmpty(clientId)
        // The defaults may already carry a server client id, but it must be null or equal
        // clientId, or the check fails.
        Preconditions.checkArgument(
            "two different server client ids provided",
            serverClientId == null || serverClientId == clientId,
        )
        scopes.add(GoogleSignInOptions.X)
        // When d0 is present, Z is removed, so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.d0)) {
            val scope = GoogleSignInOptions.Z
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        // X was added above, so the set is never empty here and Y is always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.Y)
        }
        val scopeList = ArrayList(scopes)
        // Reuses the copied defaults, except that clientId replaces the server client id and the
        // fourth argument is set to true.
        val options = GoogleSignInOptions(
            3,
            scopeList,
            account,
            true,
            requestServerAuthCode,
            forceRefreshToken,
            clientId,
            hostedDomain,
            extensions,
            sessionId,
        )
        val exceptionMapper = SignInClientHelper()
        val mainLooper = Looper.getMainLooper()
        val settings = h_2(exceptionMapper, mainLooper)
        val api: ApiClientOptions = SignInApiConfig.signInApi
        return GoogleSignInClient(context, null, api, options, settings)
    }

    fun signInWithGoogleAccount(
        account: GoogleSignInAccount,
        onSuccess: FinishSignInRef,
        onFailure: FailSignInRef,
    ) {
        // If account.b is null or blank, onFailure gets an IllegalStateException and no auth call
        // is made.
        account.b?.takeIf { it.isNotBlank() }?.let {
            val credential = GoogleAuthCredential(it, null)
            val currentUser = firebaseAuthLazy.value.e()

            val authTask: Task<*> =
                if (currentUser != null && currentUser.isAnonymous()) {
                    currentUser.linkWithCredential(credential)
                } else {
                    firebaseAuthLazy.value.g(credential)
                }

            // A task completes once, so only one listener fires. The success result is dropped.
            authTask
                .addOnSuccessListener { onSuccess() }
                .addOnFailureListener { onFailure.invoke(it) }
        } ?: onFailure.invoke(IllegalStateException("Google account token missing"))
    }

    fun signOutAndRun(context: Context, onDone: Function0<Unit>) {
        firebaseAuthLazy.value.h()
        // onDone waits only on the Google client's signOut task.
        getGoogleSignInClient(context).signOut().addOnCompleteListener(ContinuationCallback(onDone, 4))
    }
}
