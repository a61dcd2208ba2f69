// Stand-in: play-services-auth's sign-in API under minified names of package ac (GoogleSignInHelper's client):
// SignInApiConfig.signInApi is Auth.GOOGLE_SIGN_IN_API (SignInApi, naming the API; play-services-auth is not
// served), and SignInOptionsJoin is GoogleSignInOptions as the app's build names its members: z DEFAULT_SIGN_IN;
// scopes X email, Y openid, Z games_lite, d0 games; b scopes, c account, e server auth code requested,
// f force code for refresh token, v server client id, w hosted domain, x extensions, y log session id;
// d(extensions) the extensions by type. [real] builds the served GoogleSignInOptions from them.
package ac

import android.accounts.Account
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope

class SignInApi(val name: String)

object SignInApiConfig {
    @JvmField val signInApi = SignInApi("Auth.GOOGLE_SIGN_IN_API")
}

class SignInOptionsJoin(
    @JvmField val version: Int,
    scopes: Collection<Scope>,
    @JvmField val c: Account?,
    @JvmField val idTokenRequested: Boolean,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val v: String?,
    @JvmField val w: String?,
    extensions: Map<Int, GoogleSignInOptionsExtensionParcelable>,
    @JvmField val y: String?,
) {
    @JvmField val b: ArrayList<Scope> = ArrayList(scopes)
    @JvmField val x: ArrayList<GoogleSignInOptionsExtensionParcelable> = ArrayList(extensions.values)

    /**
     * The served options with the same scopes, account, ID-token and server-auth-code requests, hosted domain
     * and log session id. Extensions (the default options have none) are not carried over: the served builder
     * takes them only as GoogleSignInOptionsExtension objects.
     */
    val real: GoogleSignInOptions
        get() {
            val builder = GoogleSignInOptions.Builder()
            if (b.isNotEmpty()) builder.requestScopes(b[0], *b.drop(1).toTypedArray())
            if (idTokenRequested && v != null) builder.requestIdToken(v)
            if (e && v != null) builder.requestServerAuthCode(v, f)
            c?.let { builder.setAccountName(it.name) }
            w?.let { builder.setHostedDomain(it) }
            y?.let { builder.setLogSessionId(it) }
            return builder.build()
        }

    companion object {
        @JvmField val X = Scope(Scopes.EMAIL)
        @JvmField val Y = Scope(Scopes.OPEN_ID)
        @JvmField val Z = Scope(Scopes.GAMES_LITE)
        @JvmField val d0 = Scope(Scopes.GAMES)

        /** DEFAULT_SIGN_IN as these members read it; the served class exposes no hosted domain (the default has none). */
        @JvmField val z: SignInOptionsJoin = GoogleSignInOptions.DEFAULT_SIGN_IN.let { real ->
            SignInOptionsJoin(
                3, real.scopes, real.account, real.isIdTokenRequested, real.isServerAuthCodeRequested,
                real.isForceCodeForRefreshToken, real.serverClientId, null, d(real.extensions), real.logSessionId,
            )
        }

        @JvmStatic fun d(extensions: List<GoogleSignInOptionsExtensionParcelable>?): Map<Int, GoogleSignInOptionsExtensionParcelable> =
            extensions.orEmpty().associateBy { it.type }
    }
}
