// Stand-in: firebase-appcheck's internals (not served) under the readable names app.appcheck's callers use, as
// app.dispatch4.DispatchRunnable kind 12 (loading the stored token in the background) reads them: AppCheckToken =
// DefaultAppCheckToken (token, expiresIn and receivedAt in ms; fromString = constructFromRawToken, which reads a JWT's
// iat/exp claims), TokenStore = StorageHelper (its SharedPreferences provider; TOKEN_FORMAT the stored kind),
// UserCallbackRegistry = DefaultFirebaseAppCheck (its storage and cached token). Nothing in the build makes one.
package app.appcheck

import android.util.Base64
import org.json.JSONObject

class AppCheckToken(@JvmField val token: String, @JvmField val expiresIn: Long, @JvmField val receivedAt: Long) {
    companion object {
        /** A raw JWT: its payload's iat and exp (seconds) give receivedAt and the lifetime. */
        @JvmStatic fun fromString(raw: String): AppCheckToken {
            val parts = raw.split(".")
            require(parts.size == 3) { "Invalid token (too few subsections):\n$raw" }
            val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            val issuedAt = claims.getLong("iat")
            return AppCheckToken(raw, (claims.getLong("exp") - issuedAt) * 1000, issuedAt * 1000)
        }
    }
}

abstract class TokenStore(@JvmField val prefsProvider: inject.Provider) {
    companion object {
        @JvmField var TOKEN_FORMAT: Int = 0
    }
}

abstract class UserCallbackRegistry(@JvmField val tokenStore: TokenStore) {
    @JvmField var cachedToken: AppCheckToken? = null
}
