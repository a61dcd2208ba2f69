// Stand-in: firebase-auth's credentials, AuthResult and FirebaseAuthException (not served here).
// A credential carries the account the app built it for; signing in with it makes that account current.
package com.google.firebase.auth

open class AuthCredential(
    val provider: String,
    internal val accountId: String?,
    internal val email: String? = null,
    internal val displayName: String? = null,
) {
    internal open fun toUser(current: FirebaseUser?): FirebaseUser? {
        val key = accountId ?: email ?: return null
        return FirebaseUser(uid = stableUid(provider, key), displayName = displayName, email = email)
    }

    companion object {
        internal fun stableUid(provider: String, key: String): String =
            java.util.UUID.nameUUIDFromBytes("$provider:$key".toByteArray()).toString().replace("-", "").substring(0, 28)
    }
}

class AuthResult(val user: FirebaseUser?, val credential: AuthCredential?)

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
