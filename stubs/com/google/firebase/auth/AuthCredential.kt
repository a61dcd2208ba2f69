// Stand-in: firebase-auth's credentials, providers, AuthResult, ActionCodeSettings and FirebaseAuthException (not
// served here). A credential carries the account the app built it for; signing in with it makes that account
// current (the same account, by uid, every time the same provider and key are used).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

/**
 * Unlike the SDK, where the server assigns the uid, toUser derives it from the credential: a
 * name-based UUID of "provider:key" with its dashes dropped, cut to 28 characters.
 */
open class AuthCredential internal constructor(
    private val providerId: String,
    @JvmField internal val accountKey: String?,
    @JvmField internal val email: String? = null,
    @JvmField internal val displayName: String? = null,
) {
    val provider: String get() = providerId
    /**
     * Each credential reports its provider here, so an email-link credential gives "password",
     * where the SDK's gives "emailLink".
     */
    open val signInMethod: String get() = providerId

    internal fun toUser(): FirebaseUser? {
        val key = accountKey ?: email ?: return null
        return FirebaseUser(stableUid(providerId, key), providerId, displayName, email, null, null, false)
    }

    companion object {
        internal fun stableUid(provider: String, key: String): String =
            java.util.UUID.nameUUIDFromBytes("$provider:$key".toByteArray()).toString().replace("-", "").substring(0, 28)
    }
}

class EmailAuthCredential internal constructor(email: String, internal val link: String?, internal val password: String?) :
    AuthCredential("password", email.lowercase(), email)

object EmailAuthProvider {
    const val PROVIDER_ID = "password"
    const val EMAIL_LINK_SIGN_IN_METHOD = "emailLink"
    @JvmStatic fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, null, password)
    @JvmStatic fun getCredentialWithLink(email: String, emailLink: String): AuthCredential = EmailAuthCredential(email, emailLink, null)
}

/** Google credential: the account is the one the ID token names (a JWT's sub, email and name claims), else the token itself. */
object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        val claims = idToken?.split('.')?.takeIf { it.size == 3 }?.let { parts ->
            runCatching {
                org.json.JSONObject(String(android.util.Base64.decode(parts[1], android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)))
            }.getOrNull()
        }
        val sub = claims?.optString("sub")?.ifEmpty { null }
        return AuthCredential(PROVIDER_ID, sub ?: idToken ?: accessToken, claims?.optString("email")?.ifEmpty { null },
            claims?.optString("name")?.ifEmpty { null })
    }
}

class AuthResult(val user: FirebaseUser?, val credential: AuthCredential?) {
    val additionalUserInfo: Any? get() = null
}

class ActionCodeSettings private constructor(val url: String, val handleCodeInApp: Boolean, val androidPackageName: String?) {
    class Builder {
        private var url = ""
        private var inApp = false
        private var pkg: String? = null
        fun setUrl(url: String) = apply { this.url = url }
        fun setHandleCodeInApp(inApp: Boolean) = apply { this.inApp = inApp }
        /**
         * installIfNotAvailable and minimumVersion are dropped, unlike the SDK's builder.
         */
        fun setAndroidPackageName(pkg: String, installIfNotAvailable: Boolean, minimumVersion: String?) = apply { this.pkg = pkg }
        fun setIOSBundleId(id: String) = this
        fun setDynamicLinkDomain(domain: String) = this
        fun build() = ActionCodeSettings(url, inApp, pkg)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
