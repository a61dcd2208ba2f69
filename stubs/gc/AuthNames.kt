// Stand-in: names under the minified package gc: w_2.f = firebase-auth's log of a failed reCAPTCHA token fetch;
// j_2 = an R8 pool of (Dagger) factories, kind 26 being transport-runtime's MetadataBackendRegistry_Factory
// (the application context and creation-context providers). Its values are kept; nothing in the build asks it.
package gc

import android.util.Log

object w_2 {
    @JvmStatic fun f(exception: Exception?) {
        Log.e("RecaptchaHandler", "Failed to get reCAPTCHA token with error [" + exception?.message + "]")
    }
}

class j_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)
