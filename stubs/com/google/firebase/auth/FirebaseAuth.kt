// Stand-in: firebase-auth's FirebaseAuth (not served here). A plain in-process sign-in service: the signed-in
// account comes from the credential the app builds or from a test's own call (signIn); none is built in.
// Minified members the app calls: d = addAuthStateListener, e = getCurrentUser, f = removeAuthStateListener,
// h = signOut.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    fun interface IdTokenListener {
        fun onIdTokenChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val tokenListeners = CopyOnWriteArrayList<IdTokenListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun addIdTokenListener(listener: IdTokenListener) {
        tokenListeners.add(listener)
        listener.onIdTokenChanged(this)
    }

    fun removeIdTokenListener(listener: IdTokenListener) {
        tokenListeners.remove(listener)
    }

    fun d(listener: AuthStateListener) = addAuthStateListener(listener)
    fun e(): FirebaseUser? = currentUser
    /** The signed-in account, for callers that call it as a function. */
    fun currentUser(): FirebaseUser? = currentUser
    fun f(listener: AuthStateListener) = removeAuthStateListener(listener)
    fun h() = signOut()

    /** Makes [user] the signed-in account and tells the listeners (also what a test calls to sign in). */
    fun signIn(user: FirebaseUser?) {
        // As the SDK: auth-state listeners hear of a sign-out or another account, not of the same account again
        // (a link or a repeated sign-in); id-token listeners hear of every change.
        val accountChanged = user == null || currentUser?.uid != user.uid
        currentUser = user
        user?.auth = this
        user?.email?.let { accountsByEmail[it.lowercase()] = user }
        if (accountChanged) listeners.forEach { it.onAuthStateChanged(this) }
        tokenListeners.forEach { it.onIdTokenChanged(this) }
    }

    fun signOut() = signIn(null)

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        redeemEmailLink(credential)?.let { return Tasks.forException(it) }
        // A sign-in link signs in the account that holds its address (as the server looks it up), else a new one.
        val linked = (credential as? EmailAuthCredential)?.takeIf { it.link != null }?.email?.let { accountsByEmail[it.lowercase()] }
        val user = linked ?: credential.toUser()
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The credential names no account."))
        signIn(user)
        return Tasks.forResult(AuthResult(user, credential))
    }

    /** signInWithCredential */
    fun g(credential: AuthCredential) = signInWithCredential(credential)

    fun signInAnonymously(): Task<AuthResult> {
        val user = FirebaseUser(newUid(), "firebase", null, null, null, null, true)
        signIn(user)
        return Tasks.forResult(AuthResult(user, null))
    }

    fun signInWithEmailLink(email: String, link: String) = signInWithCredential(EmailAuthProvider.getCredentialWithLink(email, link))

    fun signInWithEmailAndPassword(email: String, password: String) = signInWithCredential(EmailAuthProvider.getCredential(email, password))

    /** Makes the sign-in link for [email] (kept in [sentSignInLinks], where a run or test reads it: no mail is sent). */
    fun sendSignInLinkToEmail(email: String, settings: ActionCodeSettings): Task<Void?> {
        val code = newUid()
        val sep = if (settings.url.contains('?')) '&' else '?'
        val link = settings.url + sep + "mode=signIn&oobCode=" + code + "&apiKey=stand-in&continueUrl=" + android.net.Uri.encode(settings.url)
        sentSignInLinks[email] = link
        unusedLinkCodes[code] = email.lowercase()
        return Tasks.forResult(null)
    }

    /** The accounts signed in during this run, by lowercased email address. */
    private val accountsByEmail = java.util.concurrent.ConcurrentHashMap<String, FirebaseUser>()

    /** Codes of the sign-in links sent and not yet used, each with the address it was sent to. */
    private val unusedLinkCodes = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * (Also checked by the FirebaseUser stand-in's link and reauthenticate.) An email-link credential signs in once, for the address its link was sent to (as the server checks
     * the link's oobCode); the error for any other, null when the credential is usable (or not a link).
     */
    fun redeemEmailLink(credential: AuthCredential): FirebaseAuthException? {
        if (credential !is EmailAuthCredential || credential.link == null) return null
        val code = runCatching { android.net.Uri.parse(credential.link).getQueryParameter("oobCode") }.getOrNull()
        val sentTo = code?.takeIf { isSignInWithEmailLink(credential.link) }?.let { unusedLinkCodes[it] }
            ?: return FirebaseAuthInvalidCredentialsException("ERROR_INVALID_ACTION_CODE",
                "The action code is invalid. This can happen if the code is malformed, expired, or has already been used.")
        if (sentTo != credential.email?.lowercase()) {
            return FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email provided does not match the sign-in email address.")
        }
        unusedLinkCodes.remove(code)
        return null
    }

    fun isSignInWithEmailLink(link: String): Boolean = link.contains("mode=signIn") && link.contains("oobCode=")

    fun fetchSignInMethodsForEmail(email: String): Task<List<String>> = Tasks.forResult(emptyList())

    /** The last sign-in link made for each address by sendSignInLinkToEmail. */
    val sentSignInLinks: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    companion object {
        /** A run may start signed in: system properties firebase.auth.uid (and .email, .name); none by default. */
        private val shared by lazy {
            FirebaseAuth().also { auth ->
                System.getProperty("firebase.auth.uid")?.takeIf { it.isNotBlank() }?.let { uid ->
                    auth.signIn(FirebaseUser(uid, "password", System.getProperty("firebase.auth.name"),
                        System.getProperty("firebase.auth.email"), null, null, false))
                }
            }
        }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") app: com.google.firebase.FirebaseApp): FirebaseAuth = shared

        internal fun newUid(): String =
            java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 28)
    }
}
